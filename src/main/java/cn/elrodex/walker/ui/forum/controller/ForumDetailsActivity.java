/*
 * Opens one post by id and shows it once ForumDetailsPresenter reports back. The article id and a
 * status travel in the Intent; onCreate binds the four text views, keeps the status and only then
 * starts the request, so loadSuccess can rely on the views being set. A failure shows its message
 * as a short toast.
 */
package cn.elrodex.walker.ui.forum.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ForumCommentListBean;
import cn.elrodex.walker.model.ForumDetailsBean;
import cn.elrodex.walker.ui.forum.presenter.ForumDetailsPresenter;
import cn.elrodex.walker.ui.forum.view.IForumDetailsView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

/**
 * 帖子详情: title, author, time and content of one post. Only loading is wired; the other
 * callbacks of IForumDetailsView have no request behind them here.
 */
public class ForumDetailsActivity extends BaseMVPActivity<IForumDetailsView, ForumDetailsPresenter> implements IForumDetailsView {

    /**
     * Intent extra keys shared by startAction2 and onCreate.
     */
    private static final String ARTICLE_ID_KEY = "articleId";
    private static final String STATUS_KEY = "status";

    private TextView tvTitle, tvAuthor, tvTime, tvContent;
    private int mStatus;

    public static void startAction(Context context, String articleId) {
        // Status 0 is the ordinary case, shown with its release date.
        startAction2(context, articleId, 0);
    }

    /**
     * status -1: a post of one's own that is not published yet.
     */
    public static void startAction2(Context context, String articleId, int status) {
        Intent intent = new Intent(context, ForumDetailsActivity.class);
        intent.putExtra(ARTICLE_ID_KEY, articleId);
        intent.putExtra(STATUS_KEY, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_details);
        new TitleView(this, "帖子详情").showBackButton();
        tvTitle = findViewById(R.id.tv_forum_title);
        tvAuthor = findViewById(R.id.tv_forum_author);
        tvTime = findViewById(R.id.tv_forum_time);
        tvContent = findViewById(R.id.tv_forum_content);
        // A missing extra reads as 0, the ordinary case.
        mStatus = getIntent().getIntExtra(STATUS_KEY, 0);
        // If the Intent carries no article id, null is passed on as the id.
        appPresenter.loadDetails(getIntent().getStringExtra(ARTICLE_ID_KEY), this);
    }

    @Override
    protected ForumDetailsPresenter createPresenter() {
        return new ForumDetailsPresenter();
    }

    @Override
    public void loadSuccess(ForumDetailsBean data) {
        // A null body leaves the views as laid out.
        if (data == null) return;
        tvTitle.setText(data.getTitle());
        tvAuthor.setText(data.getNickName());
        // Status -1 shows "未发布" in place of the release date.
        tvTime.setText(mStatus == -1 ? "未发布" : data.getReleaseDate());
        // A null content becomes "" so Html.fromHtml always gets a string, and HTML tags in the
        // post render as styled text.
        tvContent.setText(Html.fromHtml(data.getContent() == null ? "" : data.getContent()));
    }

    @Override
    public void loadFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * The callbacks from here to the end have empty bodies.
     */
    @Override
    public void zanSuccess(Object data) {
    }

    @Override
    public void zanFailed(String msg) {
    }

    @Override
    public void saveSuccess(Object data) {
    }

    @Override
    public void saveFailed(String msg) {
    }

    @Override
    public void followSuccess(String content) {
    }

    @Override
    public void followFailed(String msg) {
    }

    @Override
    public void commentSuccess() {
    }

    @Override
    public void commentFailed(String msg) {
    }

    @Override
    public void deleteForumSuccess() {
    }

    @Override
    public void deleteForumFailed(String msg) {
    }

    @Override
    public void loadCommentsSuccess(ForumCommentListBean data) {
    }

    @Override
    public void loadCommentsFailed(String msg) {
    }

    @Override
    public void deleteCommentSuccess() {
    }

    @Override
    public void deleteCommentFailed(String msg) {
    }
}
