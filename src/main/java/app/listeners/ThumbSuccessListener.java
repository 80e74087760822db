/*
 * Receives a thumbnail's download URI for Activity_Chat_General.DownloadThumbTask and loads it
 * into the CircleImageView with Picasso. The image is center-cropped to a square of
 * size_miniatura_chat pixels. The no-picture drawable is shown while loading and on error. A
 * ThumbClickListener is then attached so a click opens the profile for the stored URL and name.
 */
package app.listeners;

import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/*************************************************
 * Thumbnails de Miniaturas de perfiles
 *************************************************/
public class ThumbSuccessListener implements OnSuccessListener
{
	public final Activity_Chat_General.DownloadThumbTask owner;
			
	public final CircleImageView thumb;
	public final String thumbUrl, thumbName;

	public ThumbSuccessListener(final Activity_Chat_General.DownloadThumbTask pOwner, final CircleImageView pThumb, final String pThumbUrl, final String pThumbName)
	{
		this.owner = pOwner;

		this.thumb = pThumb;
		this.thumbUrl = pThumbUrl;
		this.thumbName = pThumbName;
	}

	@Override
	public void onSuccess(final Object uri)
	{
		// The OnSuccessListener is raw, so the result arrives as Object and must be a Uri or this
		// cast throws.
		final Uri web = (Uri) uri;
		
		// When the application context is null, nothing is loaded and no click listener is set.
		if (owner.activity.getApplicationContext() != null)
		{
			// Picasso loads the image asynchronously. The placeholder and error drawables are
			// built now, from the same placeholder color.
			Picasso.with(owner.activity.getApplicationContext())
					.load(web)
					.placeholder(IronSource.getNoPicDrawable(owner.activity.getApplicationContext(), ContextCompat.getColor(owner.activity.getApplicationContext(), R.color.color_placeholder_perfil)))
					.error(IronSource.getNoPicDrawable(owner.activity.getApplicationContext(), ContextCompat.getColor(owner.activity.getApplicationContext(), R.color.color_placeholder_perfil)))
					.centerCrop()
					.resize(owner.activity.getResources().getDimensionPixelSize(R.dimen.size_miniatura_chat), owner.activity.getResources().getDimensionPixelSize(R.dimen.size_miniatura_chat))
					.into(thumb);

			// The click listener reads thumbUrl, thumbName and the activity back through this
			// object.
			thumb.setOnClickListener(new ThumbClickListener(this));

			thumb.invalidate();
		}
	}
}
