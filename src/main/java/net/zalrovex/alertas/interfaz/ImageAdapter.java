/*
 * Supplies an Android Gallery with up to three carousel image views. The constructor inflates a
 * placeholder view for each slot that exists. urlCarrousel later starts loading remote images into
 * those same views, and getCount and getView show the Gallery only the filled slots. The
 * constructor must run before urlCarrousel, and both need URL arrays of at least three entries
 * because they read indexes 0 to 2.
 */
package net.zalrovex.alertas.interfaz;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import net.zalrovex.alertas.app.R;

/**
 * Holds at most three carousel views. Slot 0 always exists. Slots 1 and 2 exist only when their
 * URL is non-null, so getCount returns one to three, and getView's positions run over the slots
 * that exist, in order.
 */
public class ImageAdapter extends BaseAdapter {

	private ResizableImageView images[] = new ResizableImageView[3];
    private Context mContext;

    public ImageAdapter(Activity activity, String[] imagenes_urls_carrusel) {
		this.mContext = activity;
		Gallery gallery = activity.findViewById(R.id.gallery);
		
		// Inflating with the Gallery as parent but without attaching gives the view its layout
		// parameters and leaves adding it to the Gallery.
		images[0] = (ResizableImageView) activity.getLayoutInflater().inflate(R.layout.import_carrusel_image, gallery, false);
		images[0].setImageResource(R.drawable.big_default);
		
		if (imagenes_urls_carrusel[1] != null) {
			images[1] = (ResizableImageView) activity.getLayoutInflater().inflate(R.layout.import_carrusel_image, gallery, false);
			images[1].setImageResource(R.drawable.big_default);
		}
		
		if (imagenes_urls_carrusel[2] != null) {
			images[2] = (ResizableImageView) activity.getLayoutInflater().inflate(R.layout.import_carrusel_image, gallery, false);
			images[2].setImageResource(R.drawable.big_default);
		}
    }
    
    // Seteo de imagenes de carrusel
    
    public void urlCarrousel(String url_servidor, String[] imagenes_urls_carrusel) {
    	
    	if (imagenes_urls_carrusel[0] != null) {
    		// The server base URL is prefixed to each relative path; the default drawable shows
    		// until the download finishes, and 60000L is the cache duration in milliseconds.
    		UrlImageViewHelper.setUrlDrawable(images[0], url_servidor+imagenes_urls_carrusel[0], mContext.getResources().getDrawable(R.drawable.big_default), 60000L);
    	}
		if (imagenes_urls_carrusel[1] != null) {
			UrlImageViewHelper.setUrlDrawable(images[1], url_servidor+imagenes_urls_carrusel[1], mContext.getResources().getDrawable(R.drawable.big_default), 60000L);
		}
		if (imagenes_urls_carrusel[2] != null) {
			UrlImageViewHelper.setUrlDrawable(images[2], url_servidor+imagenes_urls_carrusel[2], mContext.getResources().getDrawable(R.drawable.big_default), 60000L);
		}
    }

    public int getCount() {
    	int count = 0;
    	for ( int c = 0; c < images.length; c++ ) {
    		if ( images[c] != null ) {
    			count = count + 1;
    		}
    	}
        return count;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	for ( int c = 0; c < images.length; c++ ) {
    		// position is decremented only for non-null slots, because && skips the decrement
    		// otherwise: with slots 0 and 2 filled and position 1, slot 0 lowers it to 0, slot 1
    		// is skipped, and slot 2 is returned. convertView is ignored because each slot keeps
    		// one fixed view.
    		if ( images[c] != null && position-- == 0 ) {
    			return images[c];
    		}
    	}
        return null;
    }

}
