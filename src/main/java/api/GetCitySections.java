/*
 * Fetches the guide sections of one city. The reply's guides.sections object maps keys to section
 * objects. Each entry becomes a Section that holds its articles from GuideArticle.factoryList and
 * its own fields from setJSON, and the full list goes to getData.
 */
package api;

import com.tordavio.app.model.GuideArticle;
import com.tordavio.app.model.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GetCitySections extends BaseTask {

    private API.IGetRealTimeObject callback;

    /**
     * This endpoint will fetch the information guides of a specific city.
     *
     * @param cityId   City Id
     * @param callback returns list of Section objects
     */
    public GetCitySections(API api, String cityId, API.IGetRealTimeObject callback) {
        super(null);
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        createParams("city_guides" + "?api_key=" + API.API_KEY, params);
    }

    @Override
    protected void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (json.containsKey("guides")) {
            // In json-simple, JSONObject is a HashMap, so the list follows hash order rather than
            // the order of the reply.
            List<Section> sectionList = new ArrayList<>();
            JSONObject guides = (JSONObject) json.get("guides");
            // guides must contain a sections object, because it is read without a check.
            JSONObject sections = (JSONObject) guides.get("sections");
            Set<String> keys = sections.keySet();
            for (String key : keys) {
                JSONObject sectionJson = (JSONObject) sections.get(key);
                ArrayList<GuideArticle> guideArticles = GuideArticle.factoryList((JSONArray) sectionJson.get("articles"));
                Section section = new Section();
                section.setGuideArticles(guideArticles);
                section.setJSON(sectionJson);
                sectionList.add(section);
            }
            callback.getData(sectionList);
        }
    }

    @Override
    protected void onError(Object response) {
        if (callback == null || response == null)
            return;
        JSONObject json = (JSONObject) response;
        // As in GetCities, a body without an error object produces no callback.
        if (json.containsKey("error")) {
            JSONObject error = (JSONObject) json.get("error");
            callback.onError(parseMessage(error, "error_message"));
        }
    }

}
