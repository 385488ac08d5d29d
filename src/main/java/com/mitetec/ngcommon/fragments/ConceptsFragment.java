/*
 * Shows subjects grouped with their chapters, in one of two modes chosen by isAssessmentType: wiki
 * books or assessment chapters. Creating the view starts fetchSubjectWiseChapters. It either
 * reuses data cached in static CommonModel fields for the board and class stored in
 * SharedPrefUtil, or asks MasterApiService for the subject list. A subject list reply goes to
 * fetchChapters, which maps books and subjects to names and requests chapters. The book or chapter
 * reply is grouped by subject name and handed to SubjectWiseChaptersAdapter. A failure shows an
 * error panel whose retry button starts the fetch again.
 */
package com.mitetec.ngcommon.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.globalutils.fragment.BaseFragment;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.R2;
import com.mitetec.ngcommon.adapters.SubjectWiseChaptersAdapter;
import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.bo.SubjectListResponse;
import com.mitetec.ngcommon.bo.SubjectResponse;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.BottomNavigationListener;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.BooksParser;
import com.mitetec.ngcommon.jsonparsers.ChapterListParser;
import com.mitetec.ngcommon.jsonparsers.SubjectListParser;
import com.mitetec.ngcommon.service.MasterApiService;
import com.mitetec.ngcommon.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConceptsFragment extends BaseFragment implements ServerEventListener {

    /**
     * These views are bound by ButterKnife in initView and stay null until then, so the adapter
     * and error methods rely on the view already existing.
     */
    @BindView(R2.id.subjectsList_recycler_view)
    RecyclerView subjectListRecyclerView;
    @BindView(R2.id.errMsg)
    TextView errorMsgView;
    @BindView(R2.id.err_msg_layout)
    FrameLayout errorMsgLayout;
    @BindView(R2.id.error_image)
    ImageView errorImage;
    @BindView(R2.id.retry)
    Button retryButton;
    /**
     * Every SubjectWiseChaptersAdapter built here is given this listener. Set it before data
     * loads, because each adapter receives the value held at the moment it is built.
     */
    private RecyclerViewClickListener recyclerViewClickListener;

    private MasterApiService masterApiService;
    /**
     * Set from the host activity in onAttach, and only when that activity implements
     * BottomNavigationListener.
     */
    private BottomNavigationListener mBottomNavigationListener;
    /**
     * mBookSubjectMap maps a book id, as a string, to its subject name. mSubjectIDMap maps a
     * subject id to its subject name. fetchChapters rebuilds both, and they are read when a reply
     * is grouped.
     */
    private Map<String, String> mBookSubjectMap, mSubjectIDMap;
    /**
     * In wiki mode this maps each subject name to its books; in assessment mode the map below maps
     * each subject name to its chapters. Both are built in onResponseReceived or taken from
     * CommonModel.
     */
    private Map<String, List<BookV2Response>> subjectWiseChapterList;
    private Map<String, List<ChapterResponse>> subjectWiseChapterListAssessments;
    /**
     * showDialog only decides two things: whether the loading dialog appears when assessment
     * chapters are fetched from a cached subject list, and whether the subject reply dismisses it.
     * isAssessmentType picks the mode. It must be set before the view is created, because
     * onCreateView starts the first fetch.
     */
    public boolean showDialog = true;
    public boolean isAssessmentType = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_concepts, container, false);
        initView(rootView);
        return rootView;
    }

    public void setRecyclerViewClickListener(RecyclerViewClickListener recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    /**
     * Binding must come first, since the scroll listener and the later adapter setup use the bound
     * views. This method also calls mBottomNavigationListener directly, so the host activity is
     * expected to implement BottomNavigationListener.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mBottomNavigationListener.showBottomNavigation(true);

        subjectListRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward its end, so the bottom navigation gets
                // false. Any other dy, including 0, passes true.
                if (dy > 0) {
                    mBottomNavigationListener.bottomNavigationOnScroll(false);
                } else {
                    mBottomNavigationListener.bottomNavigationOnScroll(true);
                }
            }
        });
        fetchSubjectWiseChapters();
    }

    /**
     * The binding class wires this to the retry button. It repeats the whole fetch, cache checks
     * included.
     */
    @OnClick(R2.id.retry)
    public void retry() {
        fetchSubjectWiseChapters();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check means an activity without the interface leaves the listener unset
        // rather than reaching the cast.
        try {
            if (activity != null) {
                if (activity instanceof BottomNavigationListener) {
                    mBottomNavigationListener = (BottomNavigationListener) activity;
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * For the current mode, tries four sources in this order: grouped chapters already cached; a
     * cached subject list; the other mode's subject list, when its board and class match this
     * mode's selection; and finally a new server request.
     */
    public void fetchSubjectWiseChapters() {
        // Loads nothing when _activity is null, because the loading dialog and the layout manager
        // both take it.
        if(_activity == null){
            return;
        }
        // A cache hit needs the stored ids to equal the selected ids read from SharedPrefUtil and
        // turned into strings. For example, a selected board id of 12 matches a stored "12", with
        // case ignored.
        if (!isAssessmentType && (CommonModel.wikiBoardId != null &&
                CommonModel.wikiBoardId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_WIKI))) &&
                CommonModel.wikiClassId != null &&
                CommonModel.wikiClassId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_WIKI)))
        )) {
            // Grouped chapters are reused as they are; only the subject id map is restored with
            // them.
            if (CommonModel.subjectWiseChaptersWiki != null) {
                subjectWiseChapterList = CommonModel.subjectWiseChaptersWiki;
                mSubjectIDMap = CommonModel.subjectIDMap;
                setWikiAdapter();
                return;
            }else if (CommonModel.wikiSubjectsList != null) {
                DialogUtils.showLoadingDialog(_activity);
                fetchChapters(CommonModel.wikiSubjectsList);
                return;

            }else if(CommonModel.assessmentBoardId != null &&
                    CommonModel.assessmentBoardId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_WIKI))) &&
                    CommonModel.assessmentClassId != null &&
                    CommonModel.assessmentClassId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_WIKI))) &&
                    CommonModel.assessmentSubjectsList != null) {
                // The assessment subject list fits the wiki selection, so it is copied into the
                // wiki slots and reused without a new subject request.
                CommonModel.wikiBoardId = CommonModel.assessmentBoardId;
                CommonModel.wikiClassId = CommonModel.assessmentClassId;
                CommonModel.wikiSubjectsList = CommonModel.assessmentSubjectsList;
                DialogUtils.showLoadingDialog(_activity);
                fetchChapters(CommonModel.wikiSubjectsList);
                return;
            }
        } else if (isAssessmentType && (CommonModel.assessmentBoardId != null &&
                CommonModel.assessmentBoardId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT))) &&
                CommonModel.assessmentClassId != null &&
                CommonModel.assessmentClassId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT))))) {
            if (CommonModel.subjectWiseChaptersAssessment != null) {
                subjectWiseChapterListAssessments = CommonModel.subjectWiseChaptersAssessment;
                mSubjectIDMap = CommonModel.subjectIDMap;
                setTestAdapter();
                return;
            }else if (CommonModel.assessmentSubjectsList != null) {
                // Only this path checks showDialog; the other paths always show the loading
                // dialog.
                if (showDialog) {
                    DialogUtils.showLoadingDialog(_activity);
                }
                fetchChapters(CommonModel.assessmentSubjectsList);
                return;

            }
            else if(CommonModel.wikiBoardId != null &&
                    CommonModel.wikiBoardId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT))) &&
                    CommonModel.wikiClassId != null &&
                    CommonModel.wikiClassId.equalsIgnoreCase(String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT))) &&
                    CommonModel.wikiSubjectsList != null) {
                // Mirrors the wiki case: the wiki subject list matches the assessment selection,
                // so assessment adopts it.
                CommonModel.assessmentClassId = CommonModel.wikiClassId;
                CommonModel.assessmentBoardId = CommonModel.wikiBoardId;
                CommonModel.assessmentSubjectsList = CommonModel.wikiSubjectsList;
                DialogUtils.showLoadingDialog(_activity);
                fetchChapters(CommonModel.assessmentSubjectsList);
                return;
            }
        }
        // Reached only when no cache applies. onResponseReceived treats a SubjectListParser reply
        // as the answer to this request.
        DialogUtils.showLoadingDialog(_activity);
        // A new service is created for each request, with this fragment as its listener, and its
        // server type is set before the call.
        masterApiService = new MasterApiService(ConceptsFragment.this);
        masterApiService.serverType=CommonModel.NLP;
        Map<String, String> queries = new HashMap<String, String>();
        if (isAssessmentType) {
            queries.put("boardId", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT)));
            queries.put("classId", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT)));
        } else {
            queries.put("boardId", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_WIKI)));
            queries.put("classId", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_WIKI)));
        }
        // IS_MASTER is sent as "true" together with the mode's board and class ids.
        queries.put(AppContstants.IS_MASTER, "true");
        masterApiService.getSubjects(queries);
    }

    @Override
    public void onResponseReceived(Object object) {
        if (object instanceof SubjectListParser) {
            if (isAssessmentType && !showDialog) {
                DialogUtils.dismissLoadingDialog();
            }
            List<SubjectListResponse> subjectListResponseList = ((SubjectListParser) object).getResponse();
            // Records which board and class this subject list belongs to, so
            // fetchSubjectWiseChapters can match it later. The mode's grouped chapters and both id
            // maps are cleared because they belonged to the previous list; fetchChapters rebuilds
            // the maps.
            if (!isAssessmentType) {
                CommonModel.wikiBoardId = String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_WIKI));
                CommonModel.wikiClassId = String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_WIKI));
                CommonModel.wikiSubjectsList = subjectListResponseList;
                CommonModel.subjectWiseChaptersWiki = null;
            } else {
                CommonModel.assessmentBoardId = String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT));
                CommonModel.assessmentClassId = String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT));
                CommonModel.assessmentSubjectsList = subjectListResponseList;
                CommonModel.subjectWiseChaptersAssessment = null;
            }
            CommonModel.subjectIDMap = null;
            CommonModel.bookSubjectMap = null;
            fetchChapters(subjectListResponseList);
        } else if (object instanceof BooksParser) {
            // Groups each book that has at least one syllabus node under the subject name from
            // mBookSubjectMap; books without nodes are dropped. LinkedHashMap keeps subjects in
            // the order their first book arrives. For example, books 5 and 7 both mapped to
            // "Physics" end up as one "Physics" entry holding two books. A book id absent from
            // mBookSubjectMap is grouped under a null key.
            DialogUtils.dismissLoadingDialog();
            List<BookV2Response> books = ((BooksParser) object).getResponse();
            subjectWiseChapterList = new LinkedHashMap<>();
            for (BookV2Response bookV2Response : books) {
                if (bookV2Response != null && bookV2Response.getSyllabusNodeV2Responses() != null && bookV2Response.getSyllabusNodeV2Responses().size() > 0) {
                    List<BookV2Response> bookV2ResponseList;
                    if (subjectWiseChapterList.containsKey(mBookSubjectMap.get(String.valueOf(bookV2Response.getId())))) {
                        bookV2ResponseList = subjectWiseChapterList.get(mBookSubjectMap.get(String.valueOf(bookV2Response.getId())));
                        bookV2ResponseList.add(bookV2Response);
                        subjectWiseChapterList.put(mBookSubjectMap.get(String.valueOf(bookV2Response.getId())), bookV2ResponseList);
                    } else {
                        bookV2ResponseList = new ArrayList<>();
                        bookV2ResponseList.add(bookV2Response);
                        subjectWiseChapterList.put(mBookSubjectMap.get(String.valueOf(bookV2Response.getId())), bookV2ResponseList);
                    }
                }
            }
            setWikiAdapter();
        } else if (object instanceof ChapterListParser) {
            // Applies the same grouping for assessment. Chapters with a count above zero are
            // filed, in first-seen order, under the subject name that mSubjectIDMap gives for
            // their subject id. Chapters with a count of zero or less are skipped.
            subjectWiseChapterListAssessments = new LinkedHashMap<>();
            List<ChapterResponse> chapterResponseList =
                    ((ChapterListParser) object).getResponse();
            for (ChapterResponse chapterResponse : chapterResponseList) {
                if (chapterResponse != null && chapterResponse.getCount() > 0) {
                    String subName = mSubjectIDMap.get(chapterResponse.getSubjectId());
                    List<ChapterResponse> list;
                    if (subjectWiseChapterListAssessments.containsKey(subName)) {
                        list = subjectWiseChapterListAssessments.get(subName);
                        list.add(chapterResponse);
                        subjectWiseChapterListAssessments.put(subName, list);
                    } else {
                        list = new ArrayList<>();
                        list.add(chapterResponse);
                        subjectWiseChapterListAssessments.put(subName, list);
                    }
                }
            }
            // The dialog is dismissed before the adapter is set, whether or not any chapter passed
            // the filter.
            DialogUtils.dismissLoadingDialog();
            setTestAdapter();
        }
    }

    /**
     * Builds two maps from the subject list: book id to subject name, and subject id to subject
     * name. Only the first SubjectResponse of each entry is read, and an entry with none is passed
     * over. Only non-custom books with publisher id "16" are kept. Books sharing a subject name
     * land in the same group later.
     */
    private void fetchChapters(List<SubjectListResponse> subjectListResponseList) {
        mBookSubjectMap = new HashMap<>();
        mSubjectIDMap = new HashMap<>();
        for (SubjectListResponse subjectListResponse : subjectListResponseList) {
            if (subjectListResponse != null && subjectListResponse.getSubjectResponse() != null
                    && !subjectListResponse.getSubjectResponse().isEmpty()) {
                SubjectResponse subjectResponse = subjectListResponse.getSubjectResponse().get(0);
                if (subjectResponse != null && subjectResponse.getBookV2Response() != null &&
                        subjectResponse.getBookV2Response().size() > 0) {
                    for (BookV2Response bookV2Response : subjectResponse.getBookV2Response()) {
                        if (bookV2Response != null && bookV2Response.getReleaseTreeSyllabus() != null && !bookV2Response.getReleaseTreeSyllabus().isCustom() && bookV2Response.getPublisherId() != null && bookV2Response.getPublisherId().equalsIgnoreCase("16")) {
                            mBookSubjectMap.put(String.valueOf(bookV2Response.getId()), bookV2Response.getReleaseTreeSyllabus().getSubjectName());
                            mSubjectIDMap.put(bookV2Response.getReleaseTreeSyllabus().getSubjectId(), bookV2Response.getReleaseTreeSyllabus().getSubjectName());
                        }
                    }
                }
            }
        }
        // Publishing the maps lets a later cached path restore mSubjectIDMap without rebuilding
        // it.
        CommonModel.subjectIDMap = mSubjectIDMap;
        CommonModel.bookSubjectMap = mBookSubjectMap;
        // Wiki mode asks for the chapters of every kept book id, using fixed homework and wiki
        // query values. onResponseReceived then groups the BooksParser reply.
        if (!isAssessmentType) {
            masterApiService = new MasterApiService(ConceptsFragment.this);
            masterApiService.serverType=CommonModel.NLP;
            Map<String, String> queries = new HashMap<String, String>();
            queries.put(AppContstants.LOCATION, AppContstants.LOCATION_HOMEWORK);
            queries.put(AppContstants.SECTION_TYPE, AppContstants.SECTION_TYPE_WIKI);
            queries.put(AppContstants.RESOURCE_TYPE, AppContstants.RESOURCE_TYPE_WIKI_ID);
            // The ids come from a HashMap key set, so their order is unspecified.
            ArrayList<String> bookIds = new ArrayList<>(mBookSubjectMap.keySet());
            masterApiService.getSubjectWiseChapters(queries, bookIds);
        } else {
            masterApiService = new MasterApiService(ConceptsFragment.this);
            masterApiService.serverType=CommonModel.NLP;
            Map<String, String> queries = new HashMap<String, String>();
            queries.put(AppContstants.ASSESSMENT_TYPE, AppContstants.ASSESSMENT_TYPE_PRACTICE_TEST);
            queries.put("board_id", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT)));
            queries.put("class_id", String.valueOf(SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT)));

            ArrayList<String> bookIds = new ArrayList<>(mBookSubjectMap.keySet());
            ArrayList<String> subjectIds = new ArrayList<>(mSubjectIDMap.keySet());

            masterApiService.getChaptersForMultilpleSubjects(queries, bookIds, subjectIds, 2);
        }
    }

    /**
     * An empty or missing grouping shows the no-wiki-resources panel with retry hidden. It leaves
     * CommonModel unchanged, so the next fetch does not treat the empty result as cached.
     */
    private void setWikiAdapter() {
        if (subjectWiseChapterList == null || subjectWiseChapterList.size() == 0) {
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.drawable.something_went_wrong);
            retryButton.setVisibility(View.GONE);
            errorMsgView.setText(R.string.no_wiki_resources);
            return;
        } else {
            errorMsgLayout.setVisibility(View.GONE);
        }
        // Caching the grouping here lets fetchSubjectWiseChapters skip the network next time for
        // the same board and class.
        CommonModel.subjectWiseChaptersWiki = subjectWiseChapterList;
        SubjectWiseChaptersAdapter adapter = new SubjectWiseChaptersAdapter(subjectWiseChapterList, recyclerViewClickListener);
        subjectListRecyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        subjectListRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns early only when both the activity and the view are gone; if just one of them is
     * missing, it carries on.
     */
    private void setTestAdapter() {
        if (getActivity() == null && getView() == null) {
            return;
        }
        if (subjectWiseChapterListAssessments == null || subjectWiseChapterListAssessments.size() == 0) {
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.drawable.something_went_wrong);
            retryButton.setVisibility(View.GONE);
            errorMsgView.setText(getString(R.string.no_assessments));
            return;
        } else {
            errorMsgLayout.setVisibility(View.GONE);
        }
        // Stored for reuse by the assessment cache branch of fetchSubjectWiseChapters.
        CommonModel.subjectWiseChaptersAssessment = subjectWiseChapterListAssessments;
        SubjectWiseChaptersAdapter adapter = new SubjectWiseChaptersAdapter(
                subjectWiseChapterListAssessments, recyclerViewClickListener, false);
        subjectListRecyclerView.setLayoutManager(new LinearLayoutManager(_activity));
        subjectListRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResponseFailed(String msg) {
        DialogUtils.dismissLoadingDialog();
        errorMsgLayout.setVisibility(View.VISIBLE);
        errorMsgView.setText(msg);
        if (msg.contains("internet")) {
            errorImage.setImageResource(R.drawable.no_network);
        } else {
            errorImage.setImageResource(R.drawable.something_went_wrong);
        }
        retryButton.setVisibility(View.VISIBLE);
    }
}
