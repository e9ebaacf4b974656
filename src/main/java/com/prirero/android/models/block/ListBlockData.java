/*
 * Lazy data for a list block that may name a data source (JSON ds) and a list of right-button
 * actions.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

public class ListBlockData extends SingleActionBlockData<ListContent> {
  private static final long serialVersionUID = -6686240871961276775L;

  DataSource dataSource;
  List<String> rightButtonActions;

  @JsonProperty("ds")
  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  /**
   * Returns null when no data source was given; otherwise builds a loader for it, passing the
   * inherited content's title text.
   */
  public SourceLoader getSourceLoader() {
    if (this.dataSource != null) {
      return SourceLoader.forDataSource(dataSource, this.content.getTitleText());
    } else {
      return null;
    }
  }

  public List<String> getRightButtonActions() {
    return rightButtonActions;
  }

  @JsonProperty("right_button_actions")
  public void setRightButtonActions(List<String> rightButtonActions) {
    this.rightButtonActions = rightButtonActions;
  }
}
