/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for 38 layouts. A
 * static table turns each R.layout id into a local number from 1 to 38. getDataBinder switches on
 * that number, checks that the view's tag names the same layout, and constructs the matching
 * binding. getLayoutId runs the other way, from a tag string to the R.layout id, through a map
 * built on first use. convertBrIdToString turns a small numeric id into a name, and
 * collectDependencies returns three further mappers from other packages.
 */
package com.braravel.wayk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.databinding.ActTestBindingImpl;
import com.braravel.wayk.databinding.ActivityAnchorPrepareBindingImpl;
import com.braravel.wayk.databinding.ActivityClassDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityCourseMusicDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityFullPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityHotLiveLayoutBindingImpl;
import com.braravel.wayk.databinding.ActivityIntroductionLiveBindingImpl;
import com.braravel.wayk.databinding.ActivityMainBindingImpl;
import com.braravel.wayk.databinding.ActivityManuscriptDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityMusicDetailBindingImpl;
import com.braravel.wayk.databinding.ActivityMusicPlayBindingImpl;
import com.braravel.wayk.databinding.ActivityMyVideoPlayerBindingImpl;
import com.braravel.wayk.databinding.ActivityVideoCacheListBindingImpl;
import com.braravel.wayk.databinding.ActivityVideoPlayerBindingImpl;
import com.braravel.wayk.databinding.AuthenticationActivityBindingImpl;
import com.braravel.wayk.databinding.ClassCommentEditBindingImpl;
import com.braravel.wayk.databinding.ClassCommentListItemBindingImpl;
import com.braravel.wayk.databinding.CourseDetailListItemBindingImpl;
import com.braravel.wayk.databinding.CourseListDataItemBindingImpl;
import com.braravel.wayk.databinding.CourseListTitleItemBindingImpl;
import com.braravel.wayk.databinding.DialogMusicCourseCommentBindingImpl;
import com.braravel.wayk.databinding.DialogMusicCourseGradeBindingImpl;
import com.braravel.wayk.databinding.DialogOfflineTrainCommentBindingImpl;
import com.braravel.wayk.databinding.DialogPrivacyBindingImpl;
import com.braravel.wayk.databinding.DialogWxShareBindingImpl;
import com.braravel.wayk.databinding.FragmentClassCourseBindingImpl;
import com.braravel.wayk.databinding.FragmentClassDetailBindingImpl;
import com.braravel.wayk.databinding.FragmentCourseDetailBindingImpl;
import com.braravel.wayk.databinding.FragmentCourseVideoIntruductionBindingImpl;
import com.braravel.wayk.databinding.FragmentVideoPlayBindingImpl;
import com.braravel.wayk.databinding.ItemHotLiveLayoutBindingImpl;
import com.braravel.wayk.databinding.MusicCommentItemBindingImpl;
import com.braravel.wayk.databinding.MusicCourseItemBindingImpl;
import com.braravel.wayk.databinding.MusicCourseListFooterBindingImpl;
import com.braravel.wayk.databinding.MusicPlayListItemBindingImpl;
import com.braravel.wayk.databinding.RedTitleLayoutBindingImpl;
import com.braravel.wayk.databinding.VideoCacheFolderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once at class initialization, so any
 * number of instances share the same lookups and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 38 in alphabetical order of layout name. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTTEST = 1;

  private static final int LAYOUT_ACTIVITYANCHORPREPARE = 2;

  private static final int LAYOUT_ACTIVITYCLASSDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILPLAYER = 4;

  private static final int LAYOUT_ACTIVITYCOURSEMUSICDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFULLPLAYER = 6;

  private static final int LAYOUT_ACTIVITYHOTLIVELAYOUT = 7;

  private static final int LAYOUT_ACTIVITYINTRODUCTIONLIVE = 8;

  /**
   * Worked example: R.layout.activity_main is stored in INTERNAL_LAYOUT_ID_LOOKUP with this value
   * 9, and getDataBinder's case for 9 builds ActivityMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMANUSCRIPTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYMUSICDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMUSICPLAY = 12;

  private static final int LAYOUT_ACTIVITYMYVIDEOPLAYER = 13;

  private static final int LAYOUT_ACTIVITYVIDEOCACHELIST = 14;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 15;

  private static final int LAYOUT_AUTHENTICATIONACTIVITY = 16;

  private static final int LAYOUT_CLASSCOMMENTEDIT = 17;

  private static final int LAYOUT_CLASSCOMMENTLISTITEM = 18;

  private static final int LAYOUT_COURSEDETAILLISTITEM = 19;

  private static final int LAYOUT_COURSELISTDATAITEM = 20;

  private static final int LAYOUT_COURSELISTTITLEITEM = 21;

  private static final int LAYOUT_DIALOGMUSICCOURSECOMMENT = 22;

  private static final int LAYOUT_DIALOGMUSICCOURSEGRADE = 23;

  private static final int LAYOUT_DIALOGOFFLINETRAINCOMMENT = 24;

  private static final int LAYOUT_DIALOGPRIVACY = 25;

  private static final int LAYOUT_DIALOGWXSHARE = 26;

  private static final int LAYOUT_FRAGMENTCLASSCOURSE = 27;

  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 28;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIL = 29;

  private static final int LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION = 30;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 31;

  private static final int LAYOUT_ITEMHOTLIVELAYOUT = 32;

  private static final int LAYOUT_MUSICCOMMENTITEM = 33;

  private static final int LAYOUT_MUSICCOURSEITEM = 34;

  private static final int LAYOUT_MUSICCOURSELISTFOOTER = 35;

  private static final int LAYOUT_MUSICPLAYLISTITEM = 36;

  private static final int LAYOUT_REDTITLELAYOUT = 37;

  /**
   * Highest local number; it matches the capacity passed to both lookup tables. Adding a layout
   * takes a new constant, a put in the static block below, a switch case in getDataBinder and a
   * tag entry in InnerLayoutIdLookup, all kept in step.
   */
  private static final int LAYOUT_VIDEOCACHEFOLDERITEM = 38;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; sized 38 so the static
   * block's puts fill it without growing. A repeated resource id would overwrite the earlier local
   * number, so each key must be distinct.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // The static block runs once when the class is initialized, so the table is complete before
    // any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_test, LAYOUT_ACTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_prepare, LAYOUT_ACTIVITYANCHORPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_detail, LAYOUT_ACTIVITYCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_player, LAYOUT_ACTIVITYCOURSEDETAILPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_music_detail, LAYOUT_ACTIVITYCOURSEMUSICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_player, LAYOUT_ACTIVITYFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_live_layout, LAYOUT_ACTIVITYHOTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction_live, LAYOUT_ACTIVITYINTRODUCTIONLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manuscript_detail, LAYOUT_ACTIVITYMANUSCRIPTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_detail, LAYOUT_ACTIVITYMUSICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_play, LAYOUT_ACTIVITYMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_video_player, LAYOUT_ACTIVITYMYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cache_list, LAYOUT_ACTIVITYVIDEOCACHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_activity, LAYOUT_AUTHENTICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_comment_edit, LAYOUT_CLASSCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_comment_list_item, LAYOUT_CLASSCOMMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_detail_list_item, LAYOUT_COURSEDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_data_item, LAYOUT_COURSELISTDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_list_title_item, LAYOUT_COURSELISTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_course_comment, LAYOUT_DIALOGMUSICCOURSECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_course_grade, LAYOUT_DIALOGMUSICCOURSEGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_train_comment, LAYOUT_DIALOGOFFLINETRAINCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wx_share, LAYOUT_DIALOGWXSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_course, LAYOUT_FRAGMENTCLASSCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_video_intruduction, LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_live_layout, LAYOUT_ITEMHOTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comment_item, LAYOUT_MUSICCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_course_item, LAYOUT_MUSICCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_course_list_footer, LAYOUT_MUSICCOURSELISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_play_list_item, LAYOUT_MUSICPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_title_layout, LAYOUT_REDTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_cache_folder_item, LAYOUT_VIDEOCACHEFOLDERITEM);
  }

  /**
   * Builds the binding for a single root view in three steps: look up the local number, require a
   * tag, then let the case for that number compare the tag with its expected string. Each case
   * either returns a new binding or throws, so the only null result comes from an unknown layout
   * id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table comes back as 0. It skips the whole block and falls through
    // to return null, while a known id such as R.layout.activity_main yields 9.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches, so the view's tag is fetched
      // exactly once per call.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched against its expected tag string, so
      // it fails here with a RuntimeException before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Values in the lookup table are only the constants 1 to 38, and each has a case, so every
      // path inside this switch ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTTEST: {
          // equals is called on the string literal, so a tag of any other type simply fails the
          // match and reaches the throw below instead of causing a cast error.
          if ("layout/act_test_0".equals(tag)) {
            return new ActTestBindingImpl(component, view);
          }
          // The message includes the received tag, so a view tagged "layout/activity_main_0"
          // passed with R.layout.act_test reports which layout the view actually belongs to.
          throw new IllegalArgumentException("The tag for act_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORPREPARE: {
          if ("layout/activity_anchor_prepare_0".equals(tag)) {
            return new ActivityAnchorPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSDETAIL: {
          if ("layout/activity_class_detail_0".equals(tag)) {
            return new ActivityClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAILPLAYER: {
          if ("layout/activity_course_detail_player_0".equals(tag)) {
            return new ActivityCourseDetailPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEMUSICDETAIL: {
          if ("layout/activity_course_music_detail_0".equals(tag)) {
            return new ActivityCourseMusicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_music_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLPLAYER: {
          if ("layout/activity_full_player_0".equals(tag)) {
            return new ActivityFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTLIVELAYOUT: {
          if ("layout/activity_hot_live_layout_0".equals(tag)) {
            return new ActivityHotLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTIONLIVE: {
          if ("layout/activity_introduction_live_0".equals(tag)) {
            return new ActivityIntroductionLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Matching needs the exact string: "layout/activity_main_0" returns
          // ActivityMainBindingImpl, while any other tag, even one differing only in the suffix,
          // throws on the next line.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUSCRIPTDETAIL: {
          if ("layout/activity_manuscript_detail_0".equals(tag)) {
            return new ActivityManuscriptDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manuscript_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICDETAIL: {
          if ("layout/activity_music_detail_0".equals(tag)) {
            return new ActivityMusicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICPLAY: {
          if ("layout/activity_music_play_0".equals(tag)) {
            return new ActivityMusicPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVIDEOPLAYER: {
          if ("layout/activity_my_video_player_0".equals(tag)) {
            return new ActivityMyVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCACHELIST: {
          if ("layout/activity_video_cache_list_0".equals(tag)) {
            return new ActivityVideoCacheListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cache_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONACTIVITY: {
          if ("layout/authentication_activity_0".equals(tag)) {
            return new AuthenticationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSCOMMENTEDIT: {
          if ("layout/class_comment_edit_0".equals(tag)) {
            return new ClassCommentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_comment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSCOMMENTLISTITEM: {
          if ("layout/class_comment_list_item_0".equals(tag)) {
            return new ClassCommentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_comment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEDETAILLISTITEM: {
          if ("layout/course_detail_list_item_0".equals(tag)) {
            return new CourseDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_detail_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTDATAITEM: {
          if ("layout/course_list_data_item_0".equals(tag)) {
            return new CourseListDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSELISTTITLEITEM: {
          if ("layout/course_list_title_item_0".equals(tag)) {
            return new CourseListTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_list_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICCOURSECOMMENT: {
          if ("layout/dialog_music_course_comment_0".equals(tag)) {
            return new DialogMusicCourseCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_course_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICCOURSEGRADE: {
          if ("layout/dialog_music_course_grade_0".equals(tag)) {
            return new DialogMusicCourseGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_course_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFLINETRAINCOMMENT: {
          if ("layout/dialog_offline_train_comment_0".equals(tag)) {
            return new DialogOfflineTrainCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_train_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWXSHARE: {
          if ("layout/dialog_wx_share_0".equals(tag)) {
            return new DialogWxShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wx_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSCOURSE: {
          if ("layout/fragment_class_course_0".equals(tag)) {
            return new FragmentClassCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new FragmentClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEDETAIL: {
          if ("layout/fragment_course_detail_0".equals(tag)) {
            return new FragmentCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEVIDEOINTRUDUCTION: {
          if ("layout/fragment_course_video_intruduction_0".equals(tag)) {
            return new FragmentCourseVideoIntruductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_video_intruduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTLIVELAYOUT: {
          if ("layout/item_hot_live_layout_0".equals(tag)) {
            return new ItemHotLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOMMENTITEM: {
          if ("layout/music_comment_item_0".equals(tag)) {
            return new MusicCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOURSEITEM: {
          if ("layout/music_course_item_0".equals(tag)) {
            return new MusicCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICCOURSELISTFOOTER: {
          if ("layout/music_course_list_footer_0".equals(tag)) {
            return new MusicCourseListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_course_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPLAYLISTITEM: {
          if ("layout/music_play_list_item_0".equals(tag)) {
            return new MusicPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REDTITLELAYOUT: {
          if ("layout/red_title_layout_0".equals(tag)) {
            return new RedTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_title_layout is invalid. Received: " + tag);
        }
        // Last case, for local number 38; like all the others, it accepts only its own tag string
        // and throws for any other.
        case  LAYOUT_VIDEOCACHEFOLDERITEM: {
          if ("layout/video_cache_folder_item_0".equals(tag)) {
            return new VideoCacheFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_cache_folder_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null here means this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It uses the same lookup table, but reads the
   * tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case in this switch. For a known layout whose first view carries a tag,
      // the method goes on to return null, and only a missing tag makes it throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the matching in getDataBinder: a tag string becomes the R.layout id of the layout
   * it names, with 0 standing for no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder class is not
    // initialized on this path.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup and builds its map. Lookup is by
    // exact string, so "layout/activity_main_0" gives R.layout.activity_main and
    // "layout/activity_main_1" gives nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing of Integer to int; a miss yields 0, the same "unknown"
    // value that INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id into its name through InnerBrLookup, whose map is built on the first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so only 0 and 1 get names: 1 gives
    // "mViewModel", and 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that sit alongside this one. Each entry covers its own package's
   * layouts, and the list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below. A fresh list and fresh mapper instances are built
    // on every call, so a caller may keep or change the returned list without affecting later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cydadex.library.DataBinderMapperImpl());
    result.add(new com.tencent.liteav.demo.lvb.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: under Java's class-initialization rules its static block runs only when sKeys is
   * first accessed, which in this class happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only ones given names; every other id has no entry and reads back as
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
    }
  }

  /**
   * Holder class keyed by tag string, the mirror of INTERNAL_LAYOUT_ID_LOOKUP. Each tag here must
   * equal the literal checked in the matching getDataBinder case, so that getLayoutId and
   * getDataBinder agree on which layout a tag names.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 38 rounds up to a 64-slot table
     * with a resize threshold of 48, so all 38 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form each getDataBinder
      // case compares against.
      sKeys.put("layout/act_test_0", R.layout.act_test);
      sKeys.put("layout/activity_anchor_prepare_0", R.layout.activity_anchor_prepare);
      sKeys.put("layout/activity_class_detail_0", R.layout.activity_class_detail);
      sKeys.put("layout/activity_course_detail_player_0", R.layout.activity_course_detail_player);
      sKeys.put("layout/activity_course_music_detail_0", R.layout.activity_course_music_detail);
      sKeys.put("layout/activity_full_player_0", R.layout.activity_full_player);
      sKeys.put("layout/activity_hot_live_layout_0", R.layout.activity_hot_live_layout);
      sKeys.put("layout/activity_introduction_live_0", R.layout.activity_introduction_live);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manuscript_detail_0", R.layout.activity_manuscript_detail);
      sKeys.put("layout/activity_music_detail_0", R.layout.activity_music_detail);
      sKeys.put("layout/activity_music_play_0", R.layout.activity_music_play);
      sKeys.put("layout/activity_my_video_player_0", R.layout.activity_my_video_player);
      sKeys.put("layout/activity_video_cache_list_0", R.layout.activity_video_cache_list);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/authentication_activity_0", R.layout.authentication_activity);
      sKeys.put("layout/class_comment_edit_0", R.layout.class_comment_edit);
      sKeys.put("layout/class_comment_list_item_0", R.layout.class_comment_list_item);
      sKeys.put("layout/course_detail_list_item_0", R.layout.course_detail_list_item);
      sKeys.put("layout/course_list_data_item_0", R.layout.course_list_data_item);
      sKeys.put("layout/course_list_title_item_0", R.layout.course_list_title_item);
      sKeys.put("layout/dialog_music_course_comment_0", R.layout.dialog_music_course_comment);
      sKeys.put("layout/dialog_music_course_grade_0", R.layout.dialog_music_course_grade);
      sKeys.put("layout/dialog_offline_train_comment_0", R.layout.dialog_offline_train_comment);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_wx_share_0", R.layout.dialog_wx_share);
      sKeys.put("layout/fragment_class_course_0", R.layout.fragment_class_course);
      sKeys.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
      sKeys.put("layout/fragment_course_detail_0", R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_video_intruduction_0", R.layout.fragment_course_video_intruduction);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/item_hot_live_layout_0", R.layout.item_hot_live_layout);
      sKeys.put("layout/music_comment_item_0", R.layout.music_comment_item);
      sKeys.put("layout/music_course_item_0", R.layout.music_course_item);
      sKeys.put("layout/music_course_list_footer_0", R.layout.music_course_list_footer);
      sKeys.put("layout/music_play_list_item_0", R.layout.music_play_list_item);
      sKeys.put("layout/red_title_layout_0", R.layout.red_title_layout);
      // Final entry, bringing the map to 38 keys, one for each local constant from 1 to 38.
      sKeys.put("layout/video_cache_folder_item_0", R.layout.video_cache_folder_item);
    }
  }
}
