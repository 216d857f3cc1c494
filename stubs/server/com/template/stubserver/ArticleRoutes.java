// Stand-in for the app's backend: the article list of the app's MainApi (module/main), in the shape of
// HomeListBean {curPage, datas, over}: pages of PAGE_SIZE from page 1, newest first, over on the last page.
package com.template.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ArticleRoutes {
    static final int PAGE_SIZE = 10;

    /** The articles, newest first. */
    public static class Articles {
        public final List<JsonObject> list = new ArrayList<>();

        /** Publishes an article on top of the list. */
        public synchronized JsonObject publish(int id, String title, String chapterName, String author) {
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("title", title);
            a.addProperty("chapterName", chapterName);
            a.addProperty("author", author);
            a.addProperty("niceDate", java.time.LocalDate.now().toString());
            list.add(0, a);
            return a;
        }
    }

    private ArticleRoutes() {
    }

    static void register(StubServer s) {
        State st = s.state();
        Articles articles = st.area(Articles.class);
        for (int i = 1; i <= 25; i++) articles.publish(st.newId(), "文章 " + i, "栏目 " + (i % 3 + 1), "作者 " + (i % 5 + 1));

        // article/list/<page>/json
        s.route("GET", "article/list/*", r -> {
            int page;
            try {
                page = Integer.parseInt(r.path.split("/")[2]);
            } catch (RuntimeException e) {
                return Reply.notFound();
            }
            if (page < 1) return Reply.fail(Reply.FAILED, "页码错误");
            JsonArray datas = new JsonArray();
            int from = (page - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(from + PAGE_SIZE, articles.list.size()); i++) datas.add(articles.list.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("curPage", page);
            o.add("datas", datas);
            o.addProperty("over", from + PAGE_SIZE >= articles.list.size());
            return o;
        });
    }
}
