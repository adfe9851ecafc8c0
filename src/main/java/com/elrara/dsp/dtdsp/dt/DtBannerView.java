/*
 * Banner view made of one ImageView. It loads the entity's picture, resizes to the banner ratio in
 * a posted task, and becomes clickable once the image loads.
 */
package com.elrara.dsp.dtdsp.dt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.util.image.AdImageLoader;
import com.elrara.dsp.dtdsp.view.BaseAdView;

public class DtBannerView extends BaseAdView {

    ImageView imageView;
    private Context context;

    public DtBannerView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        // initView runs inside the superclass constructor, before this class's field initializers;
        // these fields have none, so the values set here persist.
        this.context = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.post(new BannerLayoutAdjuster(this));
    }

    @Override
    public void bindEntity(BannerEntity entity) {
        if(entity!=null){
            AdImageLoader.getInstance().load(context, entity.getPic(), imageView, new BannerImageCallback(this));
        }
    }

    @Override
    public View getView() {
        return imageView;
    }
}
