/*
 * Base for the app's fragments. It inflates getLayoutId(), binds ButterKnife views, fills
 * FragmentArgs fields and Dagger members, and ties Rx subscriptions to the lifecycle. Three
 * composites are cleared in onPause, onDestroyView and onDestroy respectively. A subclass picks
 * one by how long a subscription may touch its state. BaseActivity reads onBackPressed and
 * startInModalMode to route Back and to choose whether to use the back stack.
 */
package com.brivivel.android.app.fragments.base;

import android.content.*;
import android.os.*;
import android.support.v4.app.*;
import android.view.*;

import butterknife.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.activities.*;
import com.brivivel.android.app.ui.navigation.*;
import com.brivivel.android.app.utils.*;
import com.hannesdorfmann.fragmentargs.*;

import java.io.*;

import rx.*;
import rx.subscriptions.*;

public abstract class BaseAppFragment extends Fragment {

	/**
	 * clear, not unsubscribe, is used on these composites so they keep accepting subscriptions
	 * added later, for example after a resume.
	 */
	private final CompositeSubscription pauseSubscriptions = new CompositeSubscription();
	private final CompositeSubscription viewSubscriptions = new CompositeSubscription();
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	private Unbinder unbinder;

	protected abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentArgs.inject(this);
		// Injection runs inside super.onCreate, so a subclass can use injected fields right after
		// calling super.
		if (this instanceof AppStageInjectable) {
			((AppStageInjectable) this).injectMembers(App.component(getActivity()));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subclasses supply the title; the default is null.
		getActivity().setTitle(getTitle(getActivity()));
	}

	@Override
	public void onPause() {
		pauseSubscriptions.clear();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// View subscriptions are cleared before unbinding, so no callback reaches a view field
		// after ButterKnife resets it.
		viewSubscriptions.clear();
		// unbinder is set in onViewCreated, so subclasses that override it must call super or this
		// fails.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		subscriptions.clear();
		super.onDestroy();
	}

	protected void unsubscribeOnPause(Subscription subscription) {
		pauseSubscriptions.add(subscription);
	}

	protected void unsubscribeOnDestroyView(Subscription subscription) {
		viewSubscriptions.add(subscription);
	}

	protected void unsubscribeOnDestroy(Subscription subscription) {
		subscriptions.add(subscription);
	}

	@SuppressWarnings("unchecked")
	protected <P extends Serializable> P getParams(ParametrizedFragment<P> fragment) {
		return (P) getArguments().getSerializable(ParametrizedFragment.PARAMS);
	}

	public String getTitle(Context context) {
		return null;
	}

	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Returning true keeps BaseActivity from adding this fragment to the back stack.
	 */
	public boolean startInModalMode() {
		return false;
	}

	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	protected BaseActivity contentSwitcher() {
		return getBaseActivity();
	}
}
