package com.milara.bmfclubapp.data.glide;

import r.a_2;

/**
 * Glide配置
 */
public class MyAppGlideModule extends a_2 {
}
