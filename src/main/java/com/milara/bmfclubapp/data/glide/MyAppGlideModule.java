package com.milara.bmfclubapp.data.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide配置
 */
public class MyAppGlideModule extends AppGlideModule {
}
