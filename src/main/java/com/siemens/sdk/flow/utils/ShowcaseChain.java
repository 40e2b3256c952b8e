package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.MaterialShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.siemens.sdk.flow.R;

import com.github.amlcurran.showcaseview.targets.Target;

/**
 * Shows a sequence of showcase steps in one overlay, moving to the next step on each click of its
 * end button.
 */
public class ShowcaseChain implements View.OnClickListener {
	
	public static interface Callback {
		
		public void onShowcaseComplete();
	}
	
	public static class ShowcaseContent {
		private Target target;
		private String title;
		private String text;
		
		public ShowcaseContent(Target target, String title, String text){
			this.target = target;
			this.title = title;
			this.text = text;
		}

		public Target getTarget() {
			return target;
		}

		public String getText() {
			return text;
		}

		public String getTitle() {
			return title;
		}
		
		
	}
	
	private Callback callback;
	private int currentShowcaseIndex = 0;
	private ShowcaseContent[] chain;
	private ShowcaseView showcaseView;
	
	/**
	 * With a null array the chain stays null, and show or onClick would then throw
	 * NullPointerException.
	 */
	public ShowcaseChain(ShowcaseContent... chain){
		if(chain == null)
			return;
		
		this.chain = chain;
		
	}

	@Override
	public void onClick(View v) {
		if (showcaseView == null)
			return;

		// Advance first, so a click on the last step ends the chain instead of showing that step
		// again.
		currentShowcaseIndex++;

		if (currentShowcaseIndex >= chain.length) {
			showcaseView.hide();
			if(callback != null)
				callback.onShowcaseComplete();
			
			// Cleared so onShowcaseComplete fires at most once per show call.
			callback = null;
		} else {
			showcaseView.setShowcase(chain[currentShowcaseIndex].getTarget(),
					false);
			showcaseView.setContentTitle(chain[currentShowcaseIndex].getTitle());
			showcaseView.setContentText(chain[currentShowcaseIndex].getText());
		}
	}

	public void show(Activity activity, Callback callback2) {
		this.callback = callback2;
		currentShowcaseIndex = 0;
		ShowcaseView view = new ShowcaseView(activity);
		view.setTarget(Target.EMPTY);
		
		ViewGroup decorView =(ViewGroup) activity.findViewById(android.R.id.content);
		// Adding at the current child count places the overlay above every existing content view.
		int indexOfTheTutorialOverlayInGroup = decorView.getChildCount();
		MaterialShowcaseDrawer drawer = new MaterialShowcaseDrawer(activity.getResources());
		view.showcaseDrawer = drawer;
		drawer.backgroundColor = view.backgroundColor;
		view.hasAlteredText = true;
		view.invalidate();
		view.setStyle(R.style.CustomShowcaseTheme);
		// An empty chain makes this index throw ArrayIndexOutOfBoundsException.
		view.setTarget(chain[currentShowcaseIndex].getTarget());
		view.setContentTitle(chain[currentShowcaseIndex].getTitle());
		view.setContentText(chain[currentShowcaseIndex].getText());
		// clicks on the end button advance the chain
		View endButton = view.mEndButton;
		if (endButton != null)
			endButton.setOnClickListener(this);
		view.hasCustomClickListener = true;
		
		decorView.addView(view,indexOfTheTutorialOverlayInGroup);
		view.show();
		// Must be set before clicks arrive, because onClick ignores them while showcaseView is
		// null.
		showcaseView = view;
		view.show();
	}

	

	
	
}
