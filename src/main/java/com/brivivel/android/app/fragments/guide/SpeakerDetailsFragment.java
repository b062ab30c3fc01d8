/*
 * Shows one speaker passed in through params. When the config loads, it swaps in the speaker's
 * copy from the speakers features and attaches the bookmark and notes menu to the floating button.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.*;
import android.os.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.dagger.components.*;
import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.model.features.guide.list.*;
import com.brivivel.android.app.model.features.items.*;
import com.brivivel.android.app.ui.navigation.*;
import com.brivivel.android.app.ui.navigation.params.*;
import com.brivivel.android.app.utils.*;

public class SpeakerDetailsFragment extends SocialDetailsFragment<Speaker>
		implements ParametrizedFragment<SpeakerParams>, AppStageInjectable {

	private Speaker speaker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The params speaker is shown, for example as the title, until the config copy replaces
		// it.
		speaker = getParams(this).speaker();
	}

	@Override
	protected ItemData<Speaker> loadItemData(AppStageConfig config) {
		// Searches every SpeakersFeature in order and the first id match wins. It replaces the
		// stored speaker, so later getSponsor calls return the config copy, and the event's
		// feature id and type come from the feature that contains it.
		for (SpeakersFeature feature : config.data.getFeaturesByClass(SpeakersFeature.class)) {
			for (Speaker candidate : Utils.emptyIfNull(feature.speakers())) {
				if (candidate.id.equals(speaker.id)) {
					speaker = candidate;
					return ItemData.create(speaker, Utils.findAttachedMaps(speaker.id, config), feature.id(), feature.type());
				}
			}
		}
		// With no match, the params speaker is kept, and its own featureId and type fill the event
		// fields.
		return ItemData.create(speaker, Utils.findAttachedMaps(speaker.id, config), speaker.featureId, speaker.type);
	}

	@Override
	protected void bindDetails(AppStageConfig config, Speaker item) {
		super.bindDetails(config, item);
		// bindDetails runs on each config emission, so each new binding is tied to the view's
		// lifetime.
		unsubscribeOnDestroyView(bookmarkNotesBinder.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
	}

	@Override
	protected Speaker getSponsor() {
		return speaker;
	}

	@Override
	protected Drawable getPlaceholderImage(Speaker item) {
		// Every speaker gets the same placeholder image.
		return getResources().getDrawable(R.drawable.placeholder_speaker);
	}

	@Override
	public void injectMembers(AppStageComponent component) {
		component.inject(this);
	}
}
