/*
 * Lists one session's non-hidden polls, newest first, with pull-to-refresh, and reports which
 * polls scroll into view. The `updates` subject is the only load trigger: it starts with one
 * value, and refresh and adapter requests push more. Each value starts a new server request, and
 * switchMap drops any older one still in flight. Results are materialized, so a failed load shows
 * an error without ending the trigger stream. The adapter calls back to animate a changed poll and
 * to refetch one poll by id.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.PollAnimationHelper;
import com.brivivel.android.app.adapters.timeline.PollItemViewHolder;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.timeline.quickpoll.PollDataUtils;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.recyclerview.LinearLayoutManagerExtended;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@FragmentWithArgs
public class SessionPollsFragment extends BaseAppFragment implements
        SocialAdapterContainer, AppStageInjectable {

    @Inject RpcApi rpcApi;
    @Inject KeenHelper keenHelper;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject TimelinePollsReactiveDataset timelinePollsDataset;

    /**
     * Required argument; newInstance passes it through the generated builder.
     */
    @Arg String sessionId;

    @BindDimen(R.dimen.polls_item_margin) int mItemsMargin;

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private LinearLayoutManagerExtended mLayoutManager;
    private TimeLineAdapter mSessionPollsAdapter;

    /**
     * Seeded with a value, so subscribing in onViewCreated loads at once. The subject outlives the
     * view, so a recreated view gets the last value replayed and loads again.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void) null);
    /**
     * Has no initial value; onResume adds startWith so the visible rows are checked once before
     * any scroll.
     */
    private PublishSubject<Void> scrolls = PublishSubject.create();

    public SessionPollsFragment() {
    }

    public static SessionPollsFragment newInstance(String sessionId) {
        return new SessionPollsFragmentBuilder(sessionId).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than with the view, so it keeps its items when the view is
        // recreated.
        mSessionPollsAdapter = new TimeLineAdapter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_polls;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManagerExtended(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue);

        // The progress state is shown only while the adapter is empty, e.g. on the first load.
        mProgressLayout.switchState(mSessionPollsAdapter.getItemCount() > 0 ? ProgressLayout.State.CONTENT : ProgressLayout.State.PROGRESS);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the margin below every item, the last one included.
                outRect.bottom += mItemsMargin;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolls.onNext(null);
            }
        });
        mRecyclerView.setAdapter(mSessionPollsAdapter);
        // Triggers a polls reload and a hub settings update; the spinner stops when the next load
        // result arrives.
        mSwipeLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            unsubscribeOnDestroyView(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        });
        // Adapter update requests feed the same trigger as pull-to-refresh.
        unsubscribeOnDestroyView(mSessionPollsAdapter.getUpdatesRequests()
                .map(request -> (Void) null)
                .subscribe(updates)
        );

        unsubscribeOnDestroyView(updates
                .switchMap(v ->
                        rpcApi.pollsForSession(sessionId)
                                .concatMap(response -> Observable.from(response.items)
                                        .filter(PollDataUtils.nonHidden)
                                        .toList()
                                        .doOnNext(list -> Collections.sort(
                                                list,
                                                Collections.reverseOrder(
                                                        Utils.compareBy(QuickPollTimeLineItem::getTimeStamp)))
                                        )
                                )
                                .materialize()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(polls -> {
                            mSwipeLayout.setRefreshing(false);
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                            if (polls.isOnNext()) {
                                // The adapter gets its own copy of the sorted list.
                                mSessionPollsAdapter.swap(new ArrayList<>(polls.getValue()));
                            } else if (polls.isOnError()) {
                                Utils.userError(getActivity(), polls.getThrowable(), getString(R.string.unable_to_update_polls), "session polls load failed for %s", sessionId);
                            }
                        }
                )
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        unsubscribeOnPause(RxUtils.visibleScrollableItems(scrolls.startWith((Void) null), () -> {
                    // The layout manager gives -1 when nothing is laid out; clamping keeps the
                    // range start at 0.
                    int visibleFrom = Math.max(0, mLayoutManager.findFirstVisibleItemPosition());
                    // Last minus first plus one, but only when the adapter has items: first 2 and
                    // last 5 give 4 rows (2 to 5), while an empty adapter gives a count of 0 and
                    // the range emits nothing.
                    int visibleCount = Math.max(0, mLayoutManager.findLastVisibleItemPosition()) - visibleFrom + (mSessionPollsAdapter.getItemCount() > 0 ? 1 : 0);
                    return Observable
                            .range(visibleFrom, visibleCount)
                            .map(mSessionPollsAdapter::getItem)
                            .ofType(QuickPollTimeLineItem.class);
                }
        ).subscribe(poll -> {
                    keenHelper.reportViewQuickPoll(poll.entry, "session", sessionId);
                }, e -> Timber.e(e,"What the heck, error while poll reporting"))
        );
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        // nothing to do here
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.session_polls);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem item) {
        // The transition starts before the holder changes, so the resulting layout change is
        // animated; the dataset is updated afterwards.
        TransitionSet transitionSet = PollAnimationHelper.createTransition(mLayoutManager);
        TransitionManager.beginDelayedTransition(mRecyclerView, transitionSet);
        holder.animateTo(item);
        timelinePollsDataset.updateItem(item);
    }

    @Override
    public Observable<QuickPollTimeLineItem> updatePoll(String id) {
        // Refetches the whole poll list for the session and keeps the first item with this id;
        // RxJava's first() ends with an error when no item matches.
        return rpcApi.pollsForSession(sessionId)
                .concatMap(response -> Observable.from(response.getItems()))
                .filter(input -> input.id.equals(id))
                .first();
    }
}
