/*
 * Handles a failed thumbnail request for Activity_Chat_General.DownloadThumbTask. The
 * CircleImageView gets IronSource.getNoPicDrawable tinted with color_placeholder_perfil. A click
 * on the thumbnail still opens the profile for the stored URL and name through showProfile, so the
 * profile stays reachable when the image did not load.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;

import app.reporting.ErrorReportTask;
import de.hdodenhof.circleimageview.CircleImageView;

/*************************************************
 * Thumbnails de Miniaturas de perfiles
 *************************************************/
public class ThumbFailureListener implements OnFailureListener
{
	public final Activity_Chat_General.DownloadThumbTask owner;

	public final CircleImageView thumb;
	/**
	 * The URL and name are kept only to pass to showProfile when the placeholder is clicked.
	 */
	public final String thumbUrl, thumbName;

	public ThumbFailureListener(final Activity_Chat_General.DownloadThumbTask pOwner, final CircleImageView pThumb, final String pThumbUrl, final String pThumbName)
	{
		this.owner = pOwner;

		this.thumb = pThumb;
		this.thumbUrl = pThumbUrl;
		this.thumbName = pThumbName;
	}

	@Override
	public void onFailure(final Exception exception)
	{
		thumb.setImageDrawable(IronSource.getNoPicDrawable(owner.activity.getApplicationContext(), ContextCompat.getColor(owner.activity.getApplicationContext(), R.color.color_placeholder_perfil)));

		// An anonymous listener is used here because ThumbClickListener needs a
		// ThumbSuccessListener to read from.
		thumb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				try
				{
					Activity_Chat_General.showProfile(owner.activity, thumbUrl, thumbName, true);
				}
				catch (Exception e)
				{
					// The tag names onFailure, so these reports can be told apart from those of
					// the success path.
					new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_descarga_Thumb_de_la_otra_persona (onFailure) de chat_general"));
				}
			}
		});
	}
}
