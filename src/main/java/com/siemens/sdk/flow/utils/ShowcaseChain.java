/*
 * Steps a ShowcaseView overlay through a fixed sequence of targets, each with its own title and
 * text. show builds the overlay for the first entry and registers this object as its click
 * listener. Each click then moves currentShowcaseIndex forward and either points the same overlay
 * at the next entry or, past the last entry, hides the overlay and fires the Callback once.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.MaterialShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.siemens.sdk.flow.R;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseChain implements View.OnClickListener {
	
	public static interface Callback {
		
		public void onShowcaseComplete();
	}
	
	/**
	 * Immutable holder for one step: the target to highlight and the title and text shown with it.
	 */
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
	
	public ShowcaseChain(ShowcaseContent... chain){
		if(chain == null)
			return;
		
		this.chain = chain;
		
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before show has built the overlay are ignored.
		if (showcaseView == null)
			return;

		// With three entries, clicks move the index 0→1→2→3; at 3 the overlay hides and the
		// callback runs.
		currentShowcaseIndex++;

		if (currentShowcaseIndex >= chain.length) {
			showcaseView.hide();
			if(callback != null)
				callback.onShowcaseComplete();
			
			// Clearing the callback means later clicks, which push the index further past the end,
			// hide the overlay again but do not call the callback a second time.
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
		// Resetting the index lets the same chain be shown again from its first entry.
		currentShowcaseIndex = 0;
		// The builder adds the overlay above every existing content view; clicks on its end button
		// advance the chain. An empty chain makes this index throw ArrayIndexOutOfBoundsException.
		ShowcaseView view = new ShowcaseView.Builder(activity)
				.withMaterialShowcase()
				.setStyle(R.style.CustomShowcaseTheme)
				.setTarget(chain[currentShowcaseIndex].getTarget())
				.setContentTitle(chain[currentShowcaseIndex].getTitle())
				.setContentText(chain[currentShowcaseIndex].getText())
				.setOnClickListener(this)
				.build();
		showcaseView = view;
		view.show();
	}

	

	
	
}
