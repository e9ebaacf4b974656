/*
 * Collects three ordered, duplicate-free lists of reload triggers: document ids, fp types, and
 * timer or in-app notice names. The map constructor reads each group from a plural key if present,
 * else from a singular key, and accepts either a list or a single string. Every single add goes
 * through addTrigger, which drops repeats. addAll merges another instance, size totals the three
 * lists, and the getters expose the live lists.
 */
package com.prirero.android.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the triggers of a document reload or update.
 */
public class ReloadTriggers {
  protected static final String TAG = ReloadTriggers.class.getSimpleName();
  protected List<String> mDocIdTriggers = new ArrayList<>();
  protected List<String> mFpTypeTriggers = new ArrayList<>();
  protected List<String> mTimersAndInAppNotices = new ArrayList<>();

  public ReloadTriggers() {
  }

  public ReloadTriggers(Map<String, Object> data) {
    if (data == null) {
      return;
    }

    // The plural key wins when present: {"doc_ids": ["a"], "doc_id": "b"} reads only ["a"]. A key
    // mapped to null adds nothing.
    String doc_ids_key = !data.containsKey("doc_ids") ? "doc_id" : "doc_ids";
    Object doc_ids = data.get(doc_ids_key);
    String fp_type_key = !data.containsKey("fp_types") ? "fp_type" : "fp_types";
    Object fp_types = data.get(fp_type_key);
    String notifications_key = data.containsKey("notifications") ? "notifications" : "notification";
    Object void_notices = data.get(notifications_key);

    // Values of any other type, such as a number, are ignored. A list holding a non-String element
    // throws ClassCastException while its elements are being added.
    if (doc_ids != null) {
      if (doc_ids instanceof List) {
        addDocIds((List<String>) doc_ids);
      } else if (doc_ids instanceof String) {
        addDocId((String) doc_ids);
      }
    }

    if (fp_types != null) {
      if (fp_types instanceof List) {
        addFpTypes((List<String>) fp_types);
      } else if (fp_types instanceof String) {
        addFpType((String) fp_types);
      }
    }

    if (void_notices != null) {
      if (void_notices instanceof List) {
        addTimersAndInAppNotices((List<String>) void_notices);
      } else if (void_notices instanceof String) {
        addTimerOrInAppNotice((String) void_notices);
      }
    }
  }

  /**
   * The linear contains check keeps each list in first-seen order without repeats; a null value
   * can be stored once.
   */
  protected void addTrigger(List<String> list, String value) {
    if (!list.contains(value)) {
      list.add(value);
    }
  }

  /**
   * Unlike the add methods, this appends without duplicate checks, so merging {a} into {a} gives
   * [a, a]. A null argument is a no-op, and this is returned for chaining.
   */
  public ReloadTriggers addAll(ReloadTriggers triggers) {
    if (triggers == null) {
      return this;
    }
    mDocIdTriggers.addAll(triggers.getDocIds());
    mFpTypeTriggers.addAll(triggers.getFpTypes());
    mTimersAndInAppNotices.addAll(triggers.getTimersAndInAppNotices());
    return this;
  }

  public void addDocIds(List<String> doc_id_list) {
    for (String doc_id : doc_id_list) {
      addTrigger(mDocIdTriggers, doc_id);
    }
  }

  public void addDocId(String doc_id) {
    addTrigger(mDocIdTriggers, doc_id);
  }

  public void addFpTypes(List<String> fp_type_list) {
    for (String fp_type : fp_type_list) {
      addTrigger(mFpTypeTriggers, fp_type);
    }
  }

  public void addFpType(String fp_type) {
    addTrigger(mFpTypeTriggers, fp_type);
  }

  public void addTimersAndInAppNotices(List<String> notice_list) {
    for (String notice : notice_list) {
      addTrigger(mTimersAndInAppNotices, notice);
    }
  }

  public void addTimerOrInAppNotice(String notice) {
    addTrigger(mTimersAndInAppNotices, notice);
  }

  /**
   * Looks only in the timer and notice list, not in doc ids or fp types.
   */
  public boolean contains(String notice) {
    return mTimersAndInAppNotices.contains(notice);
  }

  /**
   * Returns the live list, so a caller's changes alter this object.
   */
  public List<String> getDocIds() {
    return mDocIdTriggers;
  }

  public List<String> getFpTypes() {
    return mFpTypeTriggers;
  }

  public List<String> getTimersAndInAppNotices() {
    return mTimersAndInAppNotices;
  }

  /**
   * Sum over all three lists, for example 2 doc ids + 1 fp type + 0 notices = 3.
   */
  public int size() {
    return mDocIdTriggers.size() + mFpTypeTriggers.size() + mTimersAndInAppNotices.size();
  }

  @Override
  public String toString() {
    return "ReloadTriggers{" +
            "mDocIdTriggers=" + mDocIdTriggers +
            ", mFpTypeTriggers=" + mFpTypeTriggers +
            ", mTimersAndInAppNotices=" + mTimersAndInAppNotices +
            '}';
  }
}
