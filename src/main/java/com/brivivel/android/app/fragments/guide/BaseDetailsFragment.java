/*
 * Template for a detail screen of one Identifiable item. It inflates fragment_details and inserts
 * the subclass's info layout, and an optional polls bar, into the body. Once the view exists it
 * waits for the config and has the subclass resolve the item with loadItemData. It then binds the
 * title, time, description, files and maps, and queues an analytics event. Subclasses provide the
 * item and its texts through the abstract getters and do their own Dagger injection.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.*;
import android.graphics.*;
import android.os.*;
import android.support.design.widget.*;
import android.view.*;
import android.widget.*;

import butterknife.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.bookmarks.*;
import com.brivivel.android.app.data.*;
import com.brivivel.android.app.fragments.base.*;
import com.brivivel.android.app.keen.*;
import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.model.features.*;
import com.brivivel.android.app.model.features.guide.*;
import com.brivivel.android.app.model.features.items.*;
import com.brivivel.android.app.providers.*;
import com.brivivel.android.app.providers.retroapi.*;
import com.brivivel.android.app.utils.*;

import java.util.*;
import java.util.stream.*;

import javax.inject.*;

import rx.android.schedulers.*;

public abstract class BaseDetailsFragment<T extends Identifiable> extends BaseAppFragment {

	@Inject protected BookmarkNotesBinder bookmarkNotesBinder;
	@Inject protected BookmarkController bookmarkController;
	@Inject protected KeenHelper keenHelper;
	@Inject protected RpcApi rpcApi;
	@Inject AppStageConfigProvider configProvider;

	@BindView(R.id.appbar_layout) protected AppBarLayout appbarLayout;
	@BindView(R.id.menu_fab) protected FloatingActionButton mMenuFab;
	@BindView(R.id.speakers) protected ViewGroup mSpeakersLayout;
	@BindView(R.id.time_label) TextView mTimeLabel;
	@BindView(R.id.description) TextView mDescription;
	@BindView(R.id.files) TextView mFiles;
	@BindView(R.id.maps) TextView mMaps;

	/**
	 * May be null before the item is known; getTitle returns an empty string in that case.
	 */
	protected abstract T getSession();

	protected abstract List<FileItem> getSessionFiles(T item);

	protected abstract String getTimeLabel(T item);

	protected abstract String getSessionTitle(T item);

	protected abstract String getSessionDescription(T item);

	/**
	 * Called on the main thread each time the config emits. The returned data must have a non-null
	 * maps list, because it is streamed without a null check.
	 */
	protected abstract ItemData<T> loadItemData(AppStageConfig config);

	protected abstract int getInfoLayoutId();

	protected abstract String getSessionType(T item);

	/**
	 * Return 0 for no polls bar.
	 */
	protected abstract int getPollsBarLayoutId();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_details;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup body = view.findViewById(R.id.body);
		// The info layout goes at index 1 and the polls bar at 2, right after the body's first
		// child. The body must already hold at least one child, or addView throws
		// IndexOutOfBoundsException.
		body.addView(inflater.inflate(getInfoLayoutId(), body, false), 1);
		if (getPollsBarLayoutId() != 0) {
			body.addView(inflater.inflate(getPollsBarLayoutId(), body, false), 2);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// config() may hit the network on first use. Clearing at onDestroyView keeps callbacks
		// from running against a destroyed view. Any error shows item_not_found.
		unsubscribeOnDestroyView(configProvider.config()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(config -> {
					ItemData<T> data = loadItemData(config);
					bindDetails(config, data.item);
					// Map names are joined one per line; no maps give an empty string.
					Utils.setValueOrHide(data.maps.stream().map(Feature::name).collect(Collectors.joining("\n")), mMaps);
					// The event carries the feature id and type from ItemData, the item id, no
					// parent id, and the subclass's session type as the source.
					keenHelper.reportObjectDetails(data.feature, data.type, data.item.getId(), null,
							getSessionType(data.item));
				}, e -> Utils.userError(getActivity(), e, getString(R.string.item_not_found), "details not shown")));
	}

	protected void bindDetails(AppStageConfig config, T item) {
		// The title is read again here because loadItemData may have replaced the item that
		// getSession returns, making the title set in onResume out of date.
		getActivity().setTitle(getTitle(getActivity()));
		((TextView) getView().findViewById(R.id.header_title)).setText(getTitle(getActivity()));
		Utils.setValueOrHide(getTimeLabel(item), mTimeLabel);
		Utils.setValueOrHide(getSessionDescription(item), mDescription);
		// The files list may be null, so it is wrapped to an empty list before joining names.
		Utils.setValueOrHide(Utils.emptyIfNull(getSessionFiles(item)).stream()
				.map(file -> file.name).collect(Collectors.joining("\n")), mFiles);
	}

	@Override
	public String getTitle(Context context) {
		T item = getSession();
		return item == null ? "" : getSessionTitle(item);
	}

	protected TextView createSectionHeader(String name, ViewGroup parent) {
		TextView header = new TextView(parent.getContext());
		header.setText(name);
		header.setTypeface(Typeface.DEFAULT_BOLD);
		return header;
	}

	protected void onSectionsChanged() {
		// Subclasses call this after adding or removing views in the speakers area so it is laid
		// out again.
		mSpeakersLayout.requestLayout();
	}

	/**
	 * Plain holder that loadItemData returns. Its fields are package-private and read directly by
	 * bindDetails' caller.
	 */
	public static class ItemData<T> {
		T item;
		List<MapFeature> maps;
		String feature;
		String type;

		public static <T> ItemData<T> create(T item, List<MapFeature> maps, String feature, String type) {
			ItemData<T> data = new ItemData<>();
			data.item = item;
			data.maps = maps;
			data.feature = feature;
			data.type = type;
			return data;
		}
	}
}
