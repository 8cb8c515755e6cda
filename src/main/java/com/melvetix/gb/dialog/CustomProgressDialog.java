/*
 * Shows an untitled dialog whose only content is an animated image, which Fresco loads from a file
 * in the app's external files directory; the file name comes from a stored profile value.
 */
package com.melvetix.gb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

import java.io.File;

public class CustomProgressDialog extends Dialog {

	private String path;

	public CustomProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.load_cat);

		SimpleDraweeView load_cat = (SimpleDraweeView) findViewById(R.id.load_cat);

		try {
			path = M.getProfile_file_06(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The stored file name is joined to the external files root with a slash to form the
		// absolute path that Fresco loads.
		path = context.getExternalFilesDir("") + "/" + path;
		DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(path))).setAutoPlayAnimations(true).build();
		load_cat.setController(controller);
	}
}
