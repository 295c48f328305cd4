/*
 * Helpers that add crop transformations to a request builder or option set and return that same
 * object for further chaining. The rounded variants apply one combined option set in which
 * CenterCrop runs before RoundedCorners, so the image is cropped to the target shape before its
 * corners are rounded. The corner radius comes from DensityUtils.dp2px, given either 8 or
 * radiusDp.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideRoundedHelper {

    @NonNull
    public static BaseRequestOptions<?> applyCenterCircleCrop(BaseRequestOptions<?> options) {
        // centerCrop() then circleCrop(), applied to options itself; callers rely on that instance.
        return options.centerCrop().circleCrop();
    }

    /**
     * 옵션에 둥근 모서리(반경 8dp) 변환을 적용한다.
     */
    @NonNull
    public static BaseRequestOptions<?> applyRoundedCenterCrop(BaseRequestOptions<?> options, Context context) {
        return options.apply(new RequestOptions().transform(
                new CenterCrop  (),
                new RoundedCorners(com.milara.bmfclubapp.utils.DensityUtils.dp2px(context, 8))
        ));
    }

    @NonNull
    public static BaseRequestOptions<?> applyRoundedCenterCropDp(BaseRequestOptions<?> options, Context context, int radiusDp) {
        return options.apply(new RequestOptions().transform(
                new CenterCrop  (),
                new RoundedCorners(com.milara.bmfclubapp.utils.DensityUtils.dp2px(context, radiusDp))
        ));
    }
}
