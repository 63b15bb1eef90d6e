/*
 * Shows a text line and a picture on a secondary Android display through a Presentation. onCreate
 * inflates the layout, binds the text view and picks a random image from the advertising folder
 * under Constants.BASE_DIR_PATH. When that fails it falls back to a bundled drawable. Every
 * setDisplayInfoText call replaces the text and picks a new image.
 */
package de.meltadex.gastronetterminal.print;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;

import java.io.File;
import java.util.Random;

@SuppressLint("NewApi")
public final class PresentationDisplay extends Presentation {

	public TextView displayInfo;
	public ImageView imageLogo;

	final Context mContext;
	final Display currentDisplay;

	@SuppressLint("NewApi")
	public PresentationDisplay( Context context, Display display ) {
		super( context, display );
		this.mContext = context;
		this.currentDisplay = display;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.presentationinfo ); 
		displayInfo = (TextView) findViewById( R.id.presentationFrame_displayInfo );

		initLogo();
	}
	
	
	public void initLogo(){
		imageLogo = (ImageView)findViewById( R.id.presentationFrame_Logo );
		String imagefile = Constants.BASE_DIR_PATH + Constants.IMAGES_DIR + Constants.ADVERTISING_DIR;
		File f = new File( imagefile );
		File[] files = f.listFiles();
		// A missing folder makes listFiles return null, and files.length then throws. An empty
		// folder makes nextInt(0) throw. Both land in the catch and show the bundled drawable.
		// With three files the index is 0, 1 or 2.
		try{
			// pick a random advertising image
			int index = new Random().nextInt( files.length ); 
			String fileName = files[ index ].getAbsolutePath();
			File inFile = new File( fileName );
			if( inFile != null && inFile.exists() ){
				Bitmap bm = BitmapFactory.decodeFile( fileName );
		 		imageLogo.setImageBitmap( bm );
			}else{
				Bitmap bm = BitmapFactory.decodeResource( getResources(), R.drawable.blitz_kasse_logo ); 
				imageLogo.setImageBitmap( bm );
			}
		}catch( Exception e ){
			Bitmap bm = BitmapFactory.decodeResource( getResources(), R.drawable.blitz_kasse_logo );
			imageLogo.setImageBitmap( bm );
			
		}
	}
	
 
	
	public void setDisplayInfoText( String text ) {
		// displayInfo is bound in onCreate, so this must not be called before the presentation has
		// been created.
		displayInfo.setText( text );
		initLogo();
	}

	@Override
	public void dismiss() {
		displayInfo.setText( "" );
		super.dismiss();
	}


}
