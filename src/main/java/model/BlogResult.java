package model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import utils.ValueUtils;

/**
 * One page of blog posts for a category or writer (an empty categoryId means all), in server order.
 */
public final class BlogResult {
    public final String categoryId;
    public final ArrayList<BlogPost> posts = new ArrayList<>();

    /**
     * Null entries are skipped; missing fields become empty strings.
     */
    public BlogResult(List<EmtgBlogResponse> responses, String categoryId) {
        this.categoryId = categoryId;
        for (EmtgBlogResponse response : responses) {
            if (response != null) {
                posts.add(new BlogPost(response));
            }
        }
    }

    public static final class BlogPost {
        public final String link;
        public final String title;
        public final String date;
        public final String thumbnailUrl;
        public final String categoryName;
        public final String writerName;
        public final String commentCount;
        public final String likeCount;

        public BlogPost(EmtgBlogResponse response) {
            link = ValueUtils.toSafeString(response.getDetailUrl());
            title = ValueUtils.toSafeString(response.getTitle());
            date = ValueUtils.toSafeString(response.getStartTime());
            thumbnailUrl = ValueUtils.toSafeString(response.getThumbnail());
            categoryName = ValueUtils.toSafeString(response.getCategoryName());
            writerName = ValueUtils.toSafeString(response.getNickname());
            commentCount = ValueUtils.toSafeString(response.getBlogCommentCount());
            likeCount = ValueUtils.toSafeString(response.getBlogLikeCount());
        }

        /**
         * A post with no page to open is drawn as an error row.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(link);
        }
    }
}
