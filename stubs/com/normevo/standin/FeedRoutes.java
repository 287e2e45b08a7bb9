// Stand-in for the club server's feed routes: the post types, the feed view (posts of the chosen
// types matching the search, newest first, a page at a time, with the banner events), one post,
// adding, editing and deleting a post (a picked image comes as base64 and is kept with the post),
// the posts' files (pictures and videos, kept as data URIs) at their paths under the club's root,
// and the member's likes, hidden marks and shares, stored per member with each post.
package com.normevo.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class FeedRoutes {

    /** Posts a page of the feed view holds. */
    static final int PAGE_SIZE = 10;
    /** Actions of add-member-feed-preference: like, unlike, hide, unhide, share. */
    static final int LIKE = 1, UNLIKE = 2, HIDE = 3, UNHIDE = 4, SHARE = 7;

    private FeedRoutes() {
    }

    static void register(ClubServer s) {
        // Members named in a club's "feedEmployees" are club employees, who may post to the feed.
        for (JsonNode club : s.store().path("clubs")) {
            for (JsonNode id : club.path("feedEmployees")) {
                ObjectNode member = MemberRoutes.memberById(club, id.asText());
                if (member != null) {
                    member.put("employee", true);
                }
            }
        }
        s.get("clubs/{club}/app-views/get-feed-post-types", c -> list(c.club, "feedPostTypes"));
        s.post("clubs/{club}/app-views/get-feed-view", FeedRoutes::feedView);
        s.get("clubs/{club}/app-views/get-feed/{feedId}/{feedType}", FeedRoutes::feed);
        s.post("clubs/{club}/app-views/add-feed", FeedRoutes::addFeed);
        s.get("clubs/{club}/app-views/delete-feed/{feedId}", FeedRoutes::deleteFeed);
        s.post("clubs/{club}/app-views/add-member-feed-preference", FeedRoutes::preference);
        s.get("clubs/{club}/feed-media/{file}", c -> file(c, "feed-media/"));
        s.get("clubs/{club}/feed-images/{file}", c -> file(c, "feed-images/"));
    }

    /** The file of the post at this path (its filePath), from the data URI it is kept as. */
    private static Object file(ClubServer.Call c, String folder) {
        for (JsonNode p : list(c.club, "feedPosts")) {
            String data = p.path("imageData").asText("");
            if (p.path("filePath").asText().equals(folder + c.param("file")) && data.startsWith("data:") && data.contains(";base64,")) {
                throw new ClubServer.Raw(data.substring(5, data.indexOf(';')), Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
            }
        }
        throw new ClubServer.Status(404);
    }

    private static ArrayNode list(ObjectNode club, String key) {
        if (!club.has(key)) {
            club.putArray(key);
        }
        return (ArrayNode) club.get(key);
    }

    private static ObjectNode post(ObjectNode club, int feedId) {
        for (JsonNode p : list(club, "feedPosts")) {
            if (p.path("feedId").asInt() == feedId) {
                return (ObjectNode) p;
            }
        }
        return null;
    }

    private static boolean marked(JsonNode post, String key, int memberId) {
        for (JsonNode id : post.path(key)) {
            if (id.asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    private static void mark(ObjectNode post, String key, int memberId, boolean on) {
        ArrayNode ids = post.has(key) ? (ArrayNode) post.get(key) : post.putArray(key);
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).asInt() == memberId) {
                ids.remove(i);
            }
        }
        if (on) {
            ids.add(memberId);
        }
    }

    /** The post as the member sees it: the stored fields, with the member's like, hidden and share marks. */
    private static ObjectNode view(JsonNode post, int memberId) {
        ObjectNode feed = post.deepCopy();
        feed.remove(List.of("likedBy", "hiddenBy", "sharedBy", "imageData"));
        feed.put("liked", marked(post, "likedBy", memberId));
        feed.put("hidden", marked(post, "hiddenBy", memberId));
        feed.put("shared", marked(post, "sharedBy", memberId));
        feed.put("likeCount", post.path("likedBy").size());
        feed.put("sharedCount", post.path("sharedBy").size());
        return feed;
    }

    private static boolean contains(JsonNode node, String text) {
        return node.asText("").toLowerCase(Locale.ROOT).contains(text);
    }

    /**
     * Posts of the chosen post types (all when none is chosen; a post of no type under any) whose
     * title or content holds the search text, newest first, older than lastFeedDate when it is
     * given; banners on page 0.
     */
    private static ObjectNode feedView(ClubServer.Call c) {
        int memberId = c.body.path("memberId").asInt();
        List<Integer> types = new ArrayList<>();
        for (JsonNode t : c.body.path("feedPostTypes")) {
            types.add(t.asInt());
        }
        String search = c.body.path("searchText").asText("").trim().toLowerCase(Locale.ROOT);
        JsonNode before = c.body.path("lastFeedDate");
        List<JsonNode> posts = new ArrayList<>();
        for (JsonNode p : list(c.club, "feedPosts")) {
            if (!types.isEmpty() && p.path("postTypeId").asInt() != 0 && !types.contains(p.path("postTypeId").asInt())) {
                continue;
            }
            if (!search.isEmpty() && !contains(p.path("title"), search) && !contains(p.path("content"), search)) {
                continue;
            }
            if (before.isNumber() && p.path("modifiedDate").asLong() >= before.asLong()) {
                continue;
            }
            posts.add(p);
        }
        posts.sort((a, b) -> Long.compare(b.path("modifiedDate").asLong(), a.path("modifiedDate").asLong()));
        ObjectNode data = ClubServer.JSON.createObjectNode();
        ArrayNode feeds = data.putArray("feeds");
        for (JsonNode p : posts.subList(0, Math.min(PAGE_SIZE, posts.size()))) {
            feeds.add(view(p, memberId));
        }
        data.set("bannerEvents", c.body.path("pageNumber").asInt() == 0
                ? list(c.club, "feedBannerEvents") : ClubServer.JSON.createArrayNode());
        return data;
    }

    private static ObjectNode feed(ClubServer.Call c) {
        ObjectNode post = post(c.club, Integer.parseInt(c.param("feedId")));
        if (post == null) {
            throw new ClubServer.Fail("Post not found.");
        }
        return view(post, 0);
    }

    /** A new post (feedId 0) or a change to the owner's post; an image sent replaces the stored one. */
    private static boolean addFeed(ClubServer.Call c) {
        JsonNode body = c.body;
        int ownerId = body.path("ownerId").asInt();
        ObjectNode owner = MemberRoutes.memberById(c.club, String.valueOf(ownerId));
        if (owner == null || !owner.path("employee").asBoolean(false)) {
            throw new ClubServer.Fail("Only club employees may post to the feed.");
        }
        String title = body.path("title").asText("").trim();
        String content = body.path("content").asText("").trim();
        if (title.isEmpty() || content.isEmpty()) {
            throw new ClubServer.Fail("A post needs a title and a description.");
        }
        int feedId = body.path("feedId").asInt();
        ObjectNode post;
        if (feedId > 0) {
            post = post(c.club, feedId);
            if (post == null || post.path("ownerId").asInt() != ownerId) {
                throw new ClubServer.Fail("Post not found.");
            }
        } else {
            int next = c.club.path("nextFeedId").asInt(1000);
            c.club.put("nextFeedId", next + 1);
            post = list(c.club, "feedPosts").addObject();
            post.put("feedId", next);
            post.put("feedType", 3);
            post.put("ownerId", ownerId);
            post.put("ownerName", owner.path("displayName").asText());
            post.put("ownerDesignation", "Club Employee");
            post.put("filePath", "");
        }
        post.put("title", title);
        post.put("content", content);
        post.put("postTypeId", body.path("postTypeId").asInt());
        String image = body.path("imgString").asText("");
        if (body.path("imageChanged").asBoolean(false)) {
            if (image.startsWith("data:image/")) {
                post.put("imageData", image);
                post.put("filePath", "feed-images/" + post.path("feedId").asInt() + ".jpg");
            } else if (image.isEmpty()) {
                post.remove("imageData");
                post.put("filePath", "");
            }
        }
        Date now = new Date();
        post.put("modifiedDate", now.getTime());
        post.put("modifiedDateStr", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(now));
        return true;
    }

    private static boolean deleteFeed(ClubServer.Call c) {
        ArrayNode posts = list(c.club, "feedPosts");
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).path("feedId").asText().equals(c.param("feedId"))) {
                posts.remove(i);
                return true;
            }
        }
        throw new ClubServer.Fail("Post not found.");
    }

    private static boolean preference(ClubServer.Call c) {
        ObjectNode post = post(c.club, c.body.path("feedId").asInt());
        int memberId = c.body.path("memberId").asInt();
        if (post == null || MemberRoutes.memberById(c.club, String.valueOf(memberId)) == null) {
            throw new ClubServer.Fail("Post not found.");
        }
        switch (c.body.path("action").asInt()) {
            case LIKE:
            case UNLIKE:
                mark(post, "likedBy", memberId, c.body.path("action").asInt() == LIKE);
                return true;
            case HIDE:
            case UNHIDE:
                mark(post, "hiddenBy", memberId, c.body.path("action").asInt() == HIDE);
                return true;
            case SHARE:
                mark(post, "sharedBy", memberId, true);
                return true;
            default:
                throw new ClubServer.Fail("Unknown action.");
        }
    }
}
