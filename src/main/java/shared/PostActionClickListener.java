package shared;

import android.view.View;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.ui.views.BlocksFragmentView;

import java.util.Map;

import o.ServiceLocator;

/**
 * The post button of a blocks nav's form: the form's block inputs (each block's input key and its value) go into the
 * action's params, then the action runs.
 */
public final class PostActionClickListener implements View.OnClickListener {
    private final BlocksFragmentView view;
    private final NavigationBarAction action;

    public PostActionClickListener(BlocksFragmentView view, NavigationBarAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(View button) {
        Map<String, Object> params = action.cloneParams();
        BlocksNavFragment fragment = view.getFragment();
        if (fragment != null) {
            for (BlockCreator<?, ?, ?> blockCreator : fragment.blockCreators) {
                String key = blockCreator.getBlockInputKey();
                if (key != null) {
                    params.put(key, blockCreator.getBlockInputValue());
                }
            }
        }
        action.setParams(params);
        ServiceLocator.INSTANCE.getAppScriptsExecutor().executeAppScript(action);
    }
}
