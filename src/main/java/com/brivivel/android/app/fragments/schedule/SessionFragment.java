/*
 * Shows one schedule session's details (place, tracks, speakers, a polls bar) on top of the
 * generic details fragment it extends. The session and its id come from navigation params in
 * onCreate. loadItemData then finds that id in the current config's schedule features, replaces
 * the cached session with the fresh copy and reports the feature id and type it belongs to.
 * bindDetails fills the views from the result. Each resume asks the server for the session's polls
 * and shows a bar with the count of non-hidden ones, or hides the bar; tapping it opens
 * SessionPollsFragment.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.timeline.quickpoll.PollDataUtils;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InformLayout;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.SessionDetailsTitleAnimatorImpl;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SessionFragment extends BaseDetailsFragment<Session> implements
        ParametrizedFragment<SessionParams>,
        AppStageInjectable {

    @BindView(R.id.place) TextView mPlaceTextView;
    @BindView(R.id.polls_layout) InformLayout mPollsLayout;
    @BindView(R.id.tracks) FlowLayout mTracksFlowLayout;

    private String sessionId;
    /**
     * May be null when the params carry only an id; loadItemData replaces it with the config's
     * copy and throws if neither source supplies one.
     */
    private Session session;
    private SessionDetailsTitleAnimatorImpl titleAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both come from the same params; sessionId, not the session object, keys every later
        // lookup (config, maps, polls, speakers).
        session = getParams(this).session();
        sessionId = getParams(this).sessionId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built from whatever session the field holds at this point, plus the prefixed title from
        // getTitle.
        titleAnimator = new SessionDetailsTitleAnimatorImpl(view, session, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    public String getTitle(Context context) {
        // Puts the localized session word and a space in front of the base title.
        return String.format("%s %s", context.getString(R.string.session), super.getTitle(context));
    }

    @Override
    protected Session getSession() {
        return session;
    }

    @Override
    protected List<FileItem> getSessionFiles(Session session) {
        return session.files;
    }

    @Override
    protected String getTimeLabel(Session session) {
        // Only the times go through Utils; the date part uses startTime alone, so a session ending
        // the next day still shows its start date, e.g. "March 05, " followed by the two formatted
        // times.
        String startTime = Utils.formatLocalTime(getActivity(), session.startTime);
        String endTime = Utils.formatLocalTime(getActivity(), session.endTime);

        DateTimeFormatter monthDayFormatter = DateTimeFormatter.ofPattern("MMMM dd", Utils.getLocale(getActivity()));
        return String.format("%s, %s - %s", session.startTime.format(monthDayFormatter), startTime, endTime);
    }

    @Override
    protected String getSessionTitle(Session session) {
        return session.title;
    }

    @Override
    protected String getSessionDescription(Session session) {
        return session.description;
    }

    @Override
    protected ItemData<Session> loadItemData(AppStageConfig appStageConfig) {
        // Fallbacks for when no schedule feature lists this id: the params session's feature id
        // (or null) and the literal type.
        String feature = session == null ? null : session.featureId;
        String type = "feature-schedule";

        // update info
        Session updatedSession = null;
        // The labeled break leaves all three loops at the first match, so if several features hold
        // the same id, the first feature in list order wins.
        search:
        for (ScheduleFeature scheduleFeature
                : appStageConfig.data.getFeaturesByClass(ScheduleFeature.class)) {

            for (Day day : scheduleFeature.days) {
                for (Session innerSession : day.sessions) {
                    if (innerSession.id.equals(sessionId)) {
                        updatedSession = innerSession;
                        feature = scheduleFeature.id();
                        type = scheduleFeature.type();
                        break search;
                    }
                }
            }
        }

        // With no match the params session is kept as is.
        if (updatedSession != null) {
            session = updatedSession;
        }

        // Reached only when neither the config nor the params supplied a session.
        if (session == null) {
            throw new IllegalStateException("Can't find session with id " + sessionId);
        }

        return ItemData.create(
                session,
                Utils.findAttachedMaps(sessionId, appStageConfig),
                feature,
                type
        );
    }

    @Override
    protected void bindDetails(AppStageConfig appConfig, Session session) {
        super.bindDetails(appConfig, session);

        Utils.setValueOrHide(session.location, mPlaceTextView);

        Utils.bindSessionTracks(session, mTracksFlowLayout);

        // When no speaker lists this session, setupSpeakers is skipped and the speakers layout is
        // left untouched.
        if (hasSpeakers(appConfig)) {
            setupSpeakers(appConfig);
        }
        // The bookmark and notes binding is released together with the view.
        unsubscribeOnDestroyView(bookmarkNotesBinder.bindBookmarkAndNotesButton(session, mMenuFab, getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Released on pause, so the poll count is fetched again on every resume.
        unsubscribeOnPause(rpcApi.pollsForSession(sessionId)
                .concatMap(response -> Observable.from(response.items)
                    .publish(items -> {
                            Observable<QuickPollTimeLineItem> pollObservable = items
                                    .filter(PollDataUtils.nonHidden);
                            Observable<Boolean> hasItems = pollObservable
                                    .isEmpty()
                                    .map(RxUtils.not);

                            Observable<Integer> counter = pollObservable.count();
                            // Each side emits one value, so zip gives one pair: three visible
                            // polls give (true, 3), none give (false, 0) and the bar is hidden.
                            return Observable.zip(hasItems, counter, Pair::create);
                        }
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    Boolean hasItems = pair.first;
                    int count = pair.second;
                    mPollsLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                    // The plural form is picked by count; the text is set even when the bar is
                    // hidden.
                    mPollsLayout.setText(
                            getResources().getQuantityString(R.plurals.polls, count, count));
                }, e -> {
                    // On failure the bar keeps whatever visibility it had.
                    Timber.e(e, "fail to load polls for session");
                })
           );

    }

    /**
     * Rebuilds the speakers section from scratch: it clears and hides the layout, then adds a
     * header and one row per matching speaker for each speakers feature. The layout is made
     * visible only when some feature has a match.
     */
    private void setupSpeakers(AppStageConfig appCfg) {
        mSpeakersLayout.removeAllViews();
        mSpeakersLayout.setVisibility(View.GONE);

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // emptyIfNull lets a feature with no speaker list, or a speaker with no session list,
        // count as having no match.
        Observable.from(appCfg.data.features)
                .ofType(SpeakersFeature.class)
                .flatMap(feature -> Observable.from(Utils.emptyIfNull(feature.speakers()))
                                        .filter(speaker -> Utils.emptyIfNull(speaker.scheduleSessions).contains(sessionId))
                                        .toList()
                                        .map(speakers -> Pair.create(feature, speakers))
                )
                .filter(pair -> !pair.second.isEmpty())
                .subscribe(pair -> {
                    final SpeakersFeature speakerFeature = pair.first;
                    final List<Speaker> speakers = pair.second;
                    mSpeakersLayout.setVisibility(View.VISIBLE);

                    TextView speakersTitle = createSectionHeader(speakerFeature.name(), mSpeakersLayout);
                    mSpeakersLayout.addView(speakersTitle);

                    for (final Speaker speaker : speakers) {
                        final View speakerView = inflater.inflate(R.layout.adapter_item_speaker, mSpeakersLayout, false);

                        // The callback given here rebuilds the whole section with the same config.
                        SpeakerDelegate.bindSpeakerView(
                                new SpeakerDelegate.SpeakerViewHolder(speakerView),
                                speaker,
                                getActivity(),
                                bookmarkController,
                                () -> setupSpeakers(appCfg)
                        );

                        // The click is reported with this session id as context before navigating
                        // to the speaker.
                        speakerView.setOnClickListener(v -> {
                            keenHelper.reportObjectDetails(speaker.featureId, speaker.type,
                                    speaker.id, sessionId, "object");
                            contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
                        });
                        mSpeakersLayout.addView(speakerView);
                    }
                    // Called once per feature group added.
                    onSectionsChanged();
                }, e -> mSpeakersLayout.setVisibility(View.GONE));
    }

    /**
     * Uses the same match as setupSpeakers' filter and returns true on the first speaker whose
     * scheduleSessions contains sessionId. A null config, null speaker list or null
     * scheduleSessions counts as no match.
     */
    private boolean hasSpeakers(final AppStageConfig appStageConfig) {
        if (appStageConfig == null) {
            return false;
        }

        List<SpeakersFeature> speakerFeatures
                = appStageConfig.data.getFeaturesByClass(SpeakersFeature.class);

        for (SpeakersFeature speakerFeature : speakerFeatures) {
            List<Speaker> speakers = speakerFeature.speakers();
            if (speakers != null) {
                for (Speaker speaker : speakers) {
                    if (speaker.scheduleSessions != null && speaker.scheduleSessions.contains(sessionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @OnClick(R.id.polls_layout)
    protected void onPollsClick() {
        getBaseActivity().switchContent(SessionPollsFragment.newInstance(sessionId));
    }

    @Override
    protected int getInfoLayoutId() {
        return R.layout.layout_session_details_info;
    }

    @Override
    protected String getSessionType(Session session) {
        // A constant, whatever the session.
        return "session";
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getPollsBarLayoutId() {
        return R.layout.layout_session_polls_bar;
    }
}
