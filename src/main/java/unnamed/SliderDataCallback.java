/*
 * RxJava callback that turns a response's data into a list of SliderData and hands it to the
 * fragment.
 */
package unnamed;

import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.model.SliderData;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SliderDataCallback implements Action1 {

    final TabMainFragment fragment;
    public SliderDataCallback(TabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        // Action1 is raw, so values arrive as Object; anything not a ResponseResult throws
        // ClassCastException here.
        loadSliderData((ResponseResult) result);
    }

    public void loadSliderData(ResponseResult result) {
        TabMainFragment.setSliderData(this.fragment, (List) JsonSerializer.getInstance().deserialize(result.data, ArrayList.class, SliderData.class));
    }
}
