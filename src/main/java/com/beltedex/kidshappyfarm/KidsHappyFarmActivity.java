/*
 * Shows a farm picture with seven image buttons laid over it; a tap on one plays its sound and
 * shakes it, while background music loops and a banner ad is added to its own layout. onCreate
 * runs the setup in order: configuration fills parallel per-button arrays and registers a pre-draw
 * listener that scales the design positions to the real background size; setupSounds loads one
 * clip per index; the music starts; setupButtons routes every tap to buttonClicked with a fixed
 * index; then the ad is requested. buttonClicked reads both the buttons and sounds arrays, so both
 * must be filled before any tap. The lifecycle methods stop the music on pause or stop, rebuild it
 * on resume and free the player and SoundPool on destroy.
 */
package com.beltedex.kidshappyfarm;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class KidsHappyFarmActivity extends Activity {
	
	/**
	 * Sizes every per-button array and the SoundPool; buttonClicked ignores any index at or above
	 * it.
	 */
	private int countOfButtons;
	/**
	 * Left offsets in the 800x480 design space; buttonsY holds top offsets already flipped from
	 * the bottom-based design values.
	 */
	private int[] buttonsX;
	private int[] buttonsY;
	private int[] buttonsWidth;
	private int[] buttonsHeight;
	private String[] labels;
	private ImageButton[] buttons;
	private int backgroundWidth;
	private int backgroundHeight;
	private AdView adView;
	private SoundPool soundPool;
	/**
	 * SoundPool sound IDs, indexed like buttons, so a button index selects its clip directly.
	 */
	private int[] sounds;
	/**
	 * Stream ID returned by the last play, kept so the next tap can stop that clip.
	 */
	private int soundChannel1;
	private int soundChannel2;
	private MediaPlayer music;
	
	/**
	 * Set here rather than in onCreate because configuration and setupSounds size their arrays
	 * from it.
	 */
	public KidsHappyFarmActivity() {
		super();
		countOfButtons = 7;
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        configuration();
        setupSounds();
        setupBackgroundMusic();
        setupButtons();
        prepareAdMobAds();
    }

	/**
	 * Sets up button positions and sizes in background coordinates (800x480, y from the bottom)
	 * and rescales them to the actual background size before drawing.
	 */
	private void configuration()
	{
		buttonsX = new int[countOfButtons];
        buttonsY = new int[countOfButtons];
        buttonsWidth = new int[countOfButtons];
        buttonsHeight = new int[countOfButtons];
        labels = new String[countOfButtons];
        buttons = new ImageButton[countOfButtons];
        backgroundWidth = 800;
        backgroundHeight = 480;
        
        {
        	// Each block stores one button; y and h are measured from the bottom, so the top
        	// offset is 480 - y - h, e.g. 480 - 286 - 175 = 19 for this one.
        	int index = 0;
        	int w = 158;
        	int h = 175;
        	int x = 372;
        	int y = 286;
        	labels[index] = "Tracktor";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton0);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }        
        {
        	int index = 1;
        	int w = 144;
        	int h = 104;
        	int x = 204;
        	int y = 250;
        	labels[index] = "Cow";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton1);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        {
        	// A second button with the same label as index 1, placed elsewhere on the scene.
        	int index = 2;
        	int w = 144;
        	int h = 104;
        	int x = 613;
        	int y = 205;
        	labels[index] = "Cow";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton2);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        {
        	int index = 3;
        	int w = 202;
        	int h = 121;
        	int x = 3;
        	int y = 171;
        	labels[index] = "Horse";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton3);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        {
        	int index = 4;
        	int w = 133;
        	int h = 92;
        	int x = 403;
        	int y = 121;
        	labels[index] = "Pig";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton4);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        {
        	int index = 5;
        	int w = 214;
        	int h = 150;
        	int x = 89;
        	int y = 19;
        	labels[index] = "Chicken";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton5);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        {
        	int index = 6;
        	int w = 255;
        	int h = 97;
        	int x = 544;
        	int y = 13;
        	labels[index] = "Duck";
        	buttons[index] = (ImageButton)findViewById(R.id.imageButton6);
        	buttonsX[index] = x;
        	buttonsY[index] = backgroundHeight - y - h;
        	buttonsWidth[index] = w;
        	buttonsHeight[index] = h;
        }
        
        // The real size of the background is only known once layout has run, so the scaling waits
        // for the first pre-draw pass.
        final View background = findViewById(R.id.backgroundLayout);
        ViewTreeObserver vto = background.getViewTreeObserver(); 
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() 
        { 
            @Override 
            public boolean onPreDraw()    
            {
            	int height = background.getHeight();
            	int width = background.getWidth();
            	// Width and height scale separately, so the buttons stretch with the background
            	// even when its aspect ratio differs from 800x480.
            	double scaleH = (double)height / backgroundHeight;
            	double scaleW = (double)width / backgroundWidth;            	
            	for (int i = 0; i < countOfButtons; i++)
            	{
            		// Casting truncates; on a 1280x720 background button 0 gets x 372*1.6 = 595, y
            		// 19*1.5 = 28, w 158*1.6 = 252, h 175*1.5 = 262.
            		int x = (int)(buttonsX[i] * scaleW);
            		int y = (int)(buttonsY[i] * scaleH);
            		int w = (int)(buttonsWidth[i] * scaleW);
            		int h = (int)(buttonsHeight[i] * scaleH);
            		
            		LinearLayout.LayoutParams layoutParamsButtons = new LinearLayout.LayoutParams(w, h);
            		// The scaled x and y become left and top margins, placing the button at its
            		// spot over the picture.
            		layoutParamsButtons.setMargins(x, y, 0, 0);
            		
                	buttons[i].setLayoutParams(layoutParamsButtons);
            	}
            	// Each setLayoutParams asks for a new layout, so the listener removes itself once the
            	// buttons are placed. Returning true lets the frame draw.
            	background.getViewTreeObserver().removeOnPreDrawListener(this);
            	return true; 
            } 
        });        
	}

	/**
	 * Builds a banner AdView, adds it to the ad layout and requests an ad; the emulator and the
	 * listed devices are registered to receive test ads.
	 */
	private void prepareAdMobAds()
	{
		//Ads
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequest.addTestDevice("TEST_DEVICE_ID_1");
        adRequest.addTestDevice("TEST_DEVICE_ID_2");
        adRequest.addTestDevice("TEST_DEVICE_ID_3");
        adRequest.addTestDevice("TEST_DEVICE_ID_4");
        adView.loadAd(adRequest);
	}

	private void setupSounds() 
	{
		// Up to seven streams at once, played on the music stream type; sample-rate quality 0 is
		// the default.
		soundPool = new SoundPool(countOfButtons, AudioManager.STREAM_MUSIC, 0);
		sounds = new int[countOfButtons];
		// Each load returns a sound ID stored at the index of the button that plays it; loading
		// runs in the background.
		sounds[0] = soundPool.load(this, R.raw.tractor, 1);
		sounds[1] = soundPool.load(this, R.raw.krowa, 1);
		// Loads the same raw resource as index 1 under a second sound ID, so both buttons play the
		// same clip.
		sounds[2] = soundPool.load(this, R.raw.krowa, 1);
		sounds[3] = soundPool.load(this, R.raw.kon, 1);
		sounds[4] = soundPool.load(this, R.raw.swinia, 1);
		sounds[5] = soundPool.load(this, R.raw.kurki, 1);
		sounds[6] = soundPool.load(this, R.raw.kaczka, 1);
	}

	private void setupBackgroundMusic()
	{
		// release a previous player so two loops never play at once
		if (music != null) {
			music.release();
		}
		// create returns a prepared player, so start can follow at once.
		music = MediaPlayer.create(getBaseContext(), R.raw.background);
		music.setLooping(true);
		music.start();
	}
	
	
    @Override
    public void onPause()
    {
    	super.onPause();
    	// A stopped MediaPlayer cannot be started again without preparing, which is why onResume
    	// builds a new one.
    	music.stop();
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    	music.stop();
    }
    
    @Override
    public void onDestroy()
    {
    	// Both the player and the SoundPool hold native audio resources that release frees.
    	super.onDestroy();
    	music.stop();
    	music.release();
    	soundPool.release();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Also runs right after onCreate, so the player made there is released and replaced here.
    	setupBackgroundMusic();
    }
	
	private void setupButtons()
	{
        // Eleven buttons, imageButton0 to imageButton10, each forward their own fixed index.
        findViewById(R.id.imageButton0).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(0);
            }
        });
        findViewById(R.id.imageButton1).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(1);
            }
        });
        findViewById(R.id.imageButton2).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(2);
            }
        });
        findViewById(R.id.imageButton3).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(3);
            }
        });
        findViewById(R.id.imageButton4).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(4);
            }
        });
        findViewById(R.id.imageButton5).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(5);
            }
        });
        findViewById(R.id.imageButton6).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(6);
            }
        });
        findViewById(R.id.imageButton7).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(7);
            }
        });
        findViewById(R.id.imageButton8).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(8);
            }
        });
        findViewById(R.id.imageButton9).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(9);
            }
        });
        findViewById(R.id.imageButton10).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            	buttonClicked(10);
            }
        });
	}

	private void buttonClicked(int buttonId) {
		// Buttons 7 to 10 hold no animal and have no sound, so a tap on one does nothing.
		if (buttonId >= countOfButtons) {
			return;
		}
    	// Stops the previous clip first, so a new tap cuts off the old sound instead of
    	// overlapping it.
    	stopAllSounds();
    	// Full volume on both sides, priority 0, loop 0 (play once), normal rate 1.
    	soundChannel1 = soundPool.play(sounds[buttonId], 1f, 1f, 0, 0, 1f);
    	// The shake animation is loaded fresh on each tap and runs on the tapped button only.
    	Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    	buttons[buttonId].startAnimation(shake);
	}

	/**
	 * Stops the streams whose IDs are kept in the two channel fields.
	 */
	private void stopAllSounds() {
		soundPool.stop(soundChannel1);
		soundPool.stop(soundChannel2);
	}
}
