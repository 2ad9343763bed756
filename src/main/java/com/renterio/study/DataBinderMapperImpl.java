/*
 * Resolves the generated data-binding classes for this app's 90 layouts, in both directions.
 * getDataBinder turns an R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP and
 * switches on that constant. It then checks the root view's tag against one exact string and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to an
 * R.layout id, through InnerLayoutIdLookup.sKeys. Both tables are static maps filled once by
 * static initializers, and each call only reads them. An id or tag this class does not know gives
 * null or 0, and collectDependencies supplies two further mappers.
 */
package com.renterio.study;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.databinding.ActivityAboutBindingImpl;
import com.renterio.study.databinding.ActivityAccountBindingImpl;
import com.renterio.study.databinding.ActivityAlbumDirBindingImpl;
import com.renterio.study.databinding.ActivityAlbumImageBindingImpl;
import com.renterio.study.databinding.ActivityAlbumImageViewBindingImpl;
import com.renterio.study.databinding.ActivityAudioJobBindingImpl;
import com.renterio.study.databinding.ActivityBalanceBindingImpl;
import com.renterio.study.databinding.ActivityCalendarScheduleBindingImpl;
import com.renterio.study.databinding.ActivityCameraBindingImpl;
import com.renterio.study.databinding.ActivityCheckSmsBindingImpl;
import com.renterio.study.databinding.ActivityCourseCategoryBindingImpl;
import com.renterio.study.databinding.ActivityCourseCenterBackupBindingImpl;
import com.renterio.study.databinding.ActivityCourseCenterBindingImpl;
import com.renterio.study.databinding.ActivityCreditBindingImpl;
import com.renterio.study.databinding.ActivityEditNameBindingImpl;
import com.renterio.study.databinding.ActivityExampleBindingImpl;
import com.renterio.study.databinding.ActivityExchangeAddressBindingImpl;
import com.renterio.study.databinding.ActivityExchangeBindingImpl;
import com.renterio.study.databinding.ActivityExchangeDescribeBindingImpl;
import com.renterio.study.databinding.ActivityExchangeHoneBindingImpl;
import com.renterio.study.databinding.ActivityExchangeSuccessBindingImpl;
import com.renterio.study.databinding.ActivityGradeSelectBindingImpl;
import com.renterio.study.databinding.ActivityGuideBindingImpl;
import com.renterio.study.databinding.ActivityHandHomeworkBindingImpl;
import com.renterio.study.databinding.ActivityHomeWorkBindingImpl;
import com.renterio.study.databinding.ActivityLearningDetailBindingImpl;
import com.renterio.study.databinding.ActivityLearningDetailNewBindingImpl;
import com.renterio.study.databinding.ActivityLiveBindingImpl;
import com.renterio.study.databinding.ActivityLiveidStartBindingImpl;
import com.renterio.study.databinding.ActivityMainBindingImpl;
import com.renterio.study.databinding.ActivityMainNewBindingImpl;
import com.renterio.study.databinding.ActivityMessageCenterBindingImpl;
import com.renterio.study.databinding.ActivityMoreSettingBindingImpl;
import com.renterio.study.databinding.ActivityMyCollectionBindingImpl;
import com.renterio.study.databinding.ActivityMyCourseBindingImpl;
import com.renterio.study.databinding.ActivityMyInfoBindingImpl;
import com.renterio.study.databinding.ActivityMyLiveBindingImpl;
import com.renterio.study.databinding.ActivityOrderBindingImpl;
import com.renterio.study.databinding.ActivityPayBindingImpl;
import com.renterio.study.databinding.ActivityQrcodeScanBindingImpl;
import com.renterio.study.databinding.ActivitySearchBindingImpl;
import com.renterio.study.databinding.ActivitySetNicknameBindingImpl;
import com.renterio.study.databinding.ActivitySetPasswordBindingImpl;
import com.renterio.study.databinding.ActivityDrameRenDraftBindingImpl;
import com.renterio.study.databinding.ActivityDrameRenEditNameBindingImpl;
import com.renterio.study.databinding.ActivityDramerenConnectBindingImpl;
import com.renterio.study.databinding.ActivityDramerenHelpBindingImpl;
import com.renterio.study.databinding.ActivityDramerenReadyBindingImpl;
import com.renterio.study.databinding.ActivityDramerenRomUpdateBindingImpl;
import com.renterio.study.databinding.ActivityDramerenSearchBindingImpl;
import com.renterio.study.databinding.ActivityDramerenSettingBindingImpl;
import com.renterio.study.databinding.ActivityDramerenSuccessBindingImpl;
import com.renterio.study.databinding.ActivitySystemCourseBindingImpl;
import com.renterio.study.databinding.AudioJobDialogLayBindingImpl;
import com.renterio.study.databinding.DialogPopupAdBindingImpl;
import com.renterio.study.databinding.DialogQuestionAudioBindingImpl;
import com.renterio.study.databinding.DialogSwitchGradeBindingImpl;
import com.renterio.study.databinding.FragmentBonusActivityBindingImpl;
import com.renterio.study.databinding.FragmentCategoryListBindingImpl;
import com.renterio.study.databinding.FragmentChatBindingImpl;
import com.renterio.study.databinding.FragmentCourseContainerBindingImpl;
import com.renterio.study.databinding.FragmentCourseListBindingImpl;
import com.renterio.study.databinding.FragmentHomeBindingImpl;
import com.renterio.study.databinding.FragmentInteractLiveBindingImpl;
import com.renterio.study.databinding.FragmentLearningBindingImpl;
import com.renterio.study.databinding.FragmentLearningDetailNewBindingImpl;
import com.renterio.study.databinding.FragmentLiveBindingImpl;
import com.renterio.study.databinding.FragmentLiveLearningBindingImpl;
import com.renterio.study.databinding.FragmentLiveTestBindingImpl;
import com.renterio.study.databinding.FragmentLoginByPwdBindingImpl;
import com.renterio.study.databinding.FragmentLoginBySmsBindingImpl;
import com.renterio.study.databinding.FragmentMessageListBindingImpl;
import com.renterio.study.databinding.FragmentMyCenterBindingImpl;
import com.renterio.study.databinding.FragmentMyCenterOldBindingImpl;
import com.renterio.study.databinding.FragmentMyCourseBindingImpl;
import com.renterio.study.databinding.FragmentMyCourseDetailBindingImpl;
import com.renterio.study.databinding.FragmentMyCourseListBindingImpl;
import com.renterio.study.databinding.FragmentMyCourseV2BindingImpl;
import com.renterio.study.databinding.FragmentMycourseContainBindingImpl;
import com.renterio.study.databinding.FragmentOrderListBindingImpl;
import com.renterio.study.databinding.FragmentQuestionBindingImpl;
import com.renterio.study.databinding.HomeworkDialogLayBindingImpl;
import com.renterio.study.databinding.InteractChatLayBindingImpl;
import com.renterio.study.databinding.LearningClassDetailLayBindingImpl;
import com.renterio.study.databinding.LearningClassDetailSubjectBindingImpl;
import com.renterio.study.databinding.LearningLiveRecentForCalendarLayBindingImpl;
import com.renterio.study.databinding.LiveAdviewBindingImpl;
import com.renterio.study.databinding.MessageIconViewBindingImpl;
import com.renterio.study.databinding.OneWeekCalendarLayBindingImpl;
import com.renterio.study.databinding.QrAdBindingImpl;
import com.pijiang.edu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layouts to their generated binding classes. It does this two ways: by R.layout id
 * with a tag check in getDataBinder, and by tag string back to the layout id in getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and are never 0. SparseIntArray.get returns 0 for a key that was never
   * put, and getDataBinder treats any value that is not above 0 as a layout that is not registered
   * here. A constant set to 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * A constant only has to be unique within this class and paired with exactly one R.layout id in
   * the static block. Its number is unrelated to the R value, and the switch in getDataBinder is
   * the only place that reads it.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYALBUMDIR = 3;

  private static final int LAYOUT_ACTIVITYALBUMIMAGE = 4;

  /**
   * ALBUMIMAGEVIEW (5) and ALBUMIMAGE (4) belong to two separate layouts. Each has its own put,
   * its own case and its own tag string, so changing one does not affect the other.
   */
  private static final int LAYOUT_ACTIVITYALBUMIMAGEVIEW = 5;

  private static final int LAYOUT_ACTIVITYAUDIOJOB = 6;

  private static final int LAYOUT_ACTIVITYBALANCE = 7;

  /**
   * The numbers run without gaps from 1 to 90. Nothing depends on their order, only on each value
   * being distinct and having a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCALENDARSCHEDULE = 8;

  private static final int LAYOUT_ACTIVITYCAMERA = 9;

  private static final int LAYOUT_ACTIVITYCHECKSMS = 10;

  private static final int LAYOUT_ACTIVITYCOURSECATEGORY = 11;

  private static final int LAYOUT_ACTIVITYCOURSECENTER = 12;

  /**
   * COURSECENTERBACKUP (13) and COURSECENTER (12) are separate layouts. The exact tag comparison
   * in getDataBinder keeps "layout/activity_course_center_0" from matching the backup layout's
   * root.
   */
  private static final int LAYOUT_ACTIVITYCOURSECENTERBACKUP = 13;

  private static final int LAYOUT_ACTIVITYCREDIT = 14;

  private static final int LAYOUT_ACTIVITYEDITNAME = 15;

  private static final int LAYOUT_ACTIVITYEXAMPLE = 16;

  private static final int LAYOUT_ACTIVITYEXCHANGE = 17;

  private static final int LAYOUT_ACTIVITYEXCHANGEADDRESS = 18;

  private static final int LAYOUT_ACTIVITYEXCHANGEDESCRIBE = 19;

  /**
   * The name is used exactly as it stands in the layout, tag and binding class. The string
   * "layout/activity_exchange_hone_0" in getDataBinder and in sKeys must keep this spelling, or
   * lookups by that tag give 0.
   */
  private static final int LAYOUT_ACTIVITYEXCHANGEHONE = 20;

  private static final int LAYOUT_ACTIVITYEXCHANGESUCCESS = 21;

  private static final int LAYOUT_ACTIVITYGRADESELECT = 22;

  private static final int LAYOUT_ACTIVITYGUIDE = 23;

  private static final int LAYOUT_ACTIVITYHANDHOMEWORK = 24;

  /**
   * HOMEWORK (25) pairs with the layout activity_home_work, while HANDHOMEWORK (24) pairs with
   * activity_hand_homework. The constant names drop underscores, so the layout and tag names, not
   * the constant names, tell the two apart.
   */
  private static final int LAYOUT_ACTIVITYHOMEWORK = 25;

  private static final int LAYOUT_ACTIVITYLEARNINGDETAIL = 26;

  private static final int LAYOUT_ACTIVITYLEARNINGDETAILNEW = 27;

  private static final int LAYOUT_ACTIVITYLIVE = 28;

  /**
   * LIVEIDSTART (29) and LIVE (28) are different layouts whose tags share the
   * "layout/activity_live" prefix. String equality, not a prefix match, decides which case accepts
   * a tag.
   */
  private static final int LAYOUT_ACTIVITYLIVEIDSTART = 29;

  private static final int LAYOUT_ACTIVITYMAIN = 30;

  /**
   * MAINNEW (31) and MAIN (30) are registered separately. A root tagged "layout/activity_main_0"
   * passed with the activity_main_new id throws, because each case accepts only its own tag.
   */
  private static final int LAYOUT_ACTIVITYMAINNEW = 31;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 32;

  private static final int LAYOUT_ACTIVITYMORESETTING = 33;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 34;

  private static final int LAYOUT_ACTIVITYMYCOURSE = 35;

  private static final int LAYOUT_ACTIVITYMYINFO = 36;

  private static final int LAYOUT_ACTIVITYMYLIVE = 37;

  private static final int LAYOUT_ACTIVITYORDER = 38;

  private static final int LAYOUT_ACTIVITYPAY = 39;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 40;

  private static final int LAYOUT_ACTIVITYSEARCH = 41;

  private static final int LAYOUT_ACTIVITYSETNICKNAME = 42;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 43;

  /**
   * Constants 44 to 52 all carry SMARTPEN in their names. In the static block, 44 and 45 pair with
   * activity_smart_pen_* layouts and 46 to 52 pair with activity_drameren_* layouts. The pairing
   * in the static block, not the name, decides which layout a constant serves.
   */
  private static final int LAYOUT_ACTIVITYSMARTPENDRAFT = 44;

  private static final int LAYOUT_ACTIVITYSMARTPENEDITNAME = 45;

  /**
   * SMARTPENCONNECT (46) is the first constant paired with an activity_drameren_* layout, here
   * activity_drameren_connect. Its case accepts "layout/activity_drameren_connect_0".
   */
  private static final int LAYOUT_ACTIVITYSMARTPENCONNECT = 46;

  private static final int LAYOUT_ACTIVITYSMARTPENHELP = 47;

  private static final int LAYOUT_ACTIVITYSMARTPENREADY = 48;

  private static final int LAYOUT_ACTIVITYSMARTPENROMUPDATE = 49;

  private static final int LAYOUT_ACTIVITYSMARTPENSEARCH = 50;

  private static final int LAYOUT_ACTIVITYSMARTPENSETTING = 51;

  private static final int LAYOUT_ACTIVITYSMARTPENSUCCESS = 52;

  /**
   * SYSTEMCOURSE (53) is the last constant paired with an activity_* layout. From 54 on, the
   * layouts start with other prefixes but follow the same rules and share the same switch.
   */
  private static final int LAYOUT_ACTIVITYSYSTEMCOURSE = 53;

  /**
   * Dialog-style and standalone layouts are registered exactly like activity layouts. The tables
   * do not care about the layout name prefix, only about the id and the tag string.
   */
  private static final int LAYOUT_AUDIOJOBDIALOGLAY = 54;

  private static final int LAYOUT_DIALOGPOPUPAD = 55;

  private static final int LAYOUT_DIALOGQUESTIONAUDIO = 56;

  private static final int LAYOUT_DIALOGSWITCHGRADE = 57;

  private static final int LAYOUT_FRAGMENTBONUSACTIVITY = 58;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 59;

  private static final int LAYOUT_FRAGMENTCHAT = 60;

  private static final int LAYOUT_FRAGMENTCOURSECONTAINER = 61;

  private static final int LAYOUT_FRAGMENTCOURSELIST = 62;

  private static final int LAYOUT_FRAGMENTHOME = 63;

  private static final int LAYOUT_FRAGMENTINTERACTLIVE = 64;

  private static final int LAYOUT_FRAGMENTLEARNING = 65;

  private static final int LAYOUT_FRAGMENTLEARNINGDETAILNEW = 66;

  /**
   * FRAGMENTLIVE (67), FRAGMENTLIVELEARNING (68) and FRAGMENTLIVETEST (69) are three distinct
   * layouts with tags that share a prefix. Each case accepts only its complete tag.
   */
  private static final int LAYOUT_FRAGMENTLIVE = 67;

  private static final int LAYOUT_FRAGMENTLIVELEARNING = 68;

  private static final int LAYOUT_FRAGMENTLIVETEST = 69;

  private static final int LAYOUT_FRAGMENTLOGINBYPWD = 70;

  private static final int LAYOUT_FRAGMENTLOGINBYSMS = 71;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 72;

  private static final int LAYOUT_FRAGMENTMYCENTER = 73;

  /**
   * FRAGMENTMYCENTEROLD (74) is registered alongside FRAGMENTMYCENTER (73) as its own layout. Both
   * can be bound, and neither accepts the other's tag.
   */
  private static final int LAYOUT_FRAGMENTMYCENTEROLD = 74;

  private static final int LAYOUT_FRAGMENTMYCOURSE = 75;

  private static final int LAYOUT_FRAGMENTMYCOURSEDETAIL = 76;

  private static final int LAYOUT_FRAGMENTMYCOURSELIST = 77;

  private static final int LAYOUT_FRAGMENTMYCOURSEV2 = 78;

  /**
   * Constant 79 pairs with fragment_mycourse_contain, which has no underscore between "my" and
   * "course". That spelling must be kept in its tag string, "layout/fragment_mycourse_contain_0".
   */
  private static final int LAYOUT_FRAGMENTMYCOURSECONTAIN = 79;

  private static final int LAYOUT_FRAGMENTORDERLIST = 80;

  private static final int LAYOUT_FRAGMENTQUESTION = 81;

  private static final int LAYOUT_HOMEWORKDIALOGLAY = 82;

  private static final int LAYOUT_INTERACTCHATLAY = 83;

  private static final int LAYOUT_LEARNINGCLASSDETAILLAY = 84;

  private static final int LAYOUT_LEARNINGCLASSDETAILSUBJECT = 85;

  private static final int LAYOUT_LEARNINGLIVERECENTFORCALENDARLAY = 86;

  private static final int LAYOUT_LIVEADVIEW = 87;

  private static final int LAYOUT_MESSAGEICONVIEW = 88;

  private static final int LAYOUT_ONEWEEKCALENDARLAY = 89;

  /**
   * QRAD is the highest value, 90, and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * sKeys. Adding a 91st layout only makes those containers grow on demand; it does not change any
   * lookup result.
   */
  private static final int LAYOUT_QRAD = 90;

  /**
   * Maps each R.layout id to a local constant from 1 to 90 for the switch in getDataBinder. The
   * capacity of 90 equals the number of put calls below. A layout added here needs a matching
   * constant, a case in getDataBinder and an entry in InnerLayoutIdLookup.sKeys, or its binding
   * cannot be created or looked up by tag.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it. SparseIntArray keeps its keys sorted and looks them up by binary search, so the
    // order of these puts does not affect results.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_dir, LAYOUT_ACTIVITYALBUMDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_image, LAYOUT_ACTIVITYALBUMIMAGE);
    // activity_album_image_view and activity_album_image are different R.layout ids, so they
    // occupy separate keys here. Removing either put makes only that layout return null from
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_image_view, LAYOUT_ACTIVITYALBUMIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_job, LAYOUT_ACTIVITYAUDIOJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance, LAYOUT_ACTIVITYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar_schedule, LAYOUT_ACTIVITYCALENDARSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_sms, LAYOUT_ACTIVITYCHECKSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_category, LAYOUT_ACTIVITYCOURSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_center, LAYOUT_ACTIVITYCOURSECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_center_backup, LAYOUT_ACTIVITYCOURSECENTERBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit, LAYOUT_ACTIVITYCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_name, LAYOUT_ACTIVITYEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_example, LAYOUT_ACTIVITYEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange, LAYOUT_ACTIVITYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_address, LAYOUT_ACTIVITYEXCHANGEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_describe, LAYOUT_ACTIVITYEXCHANGEDESCRIBE);
    // Each put pairs one R.layout id with one local constant. This one maps activity_exchange_hone
    // to 20, which selects case LAYOUT_ACTIVITYEXCHANGEHONE.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_hone, LAYOUT_ACTIVITYEXCHANGEHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_success, LAYOUT_ACTIVITYEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grade_select, LAYOUT_ACTIVITYGRADESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hand_homework, LAYOUT_ACTIVITYHANDHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_work, LAYOUT_ACTIVITYHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_detail, LAYOUT_ACTIVITYLEARNINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_detail_new, LAYOUT_ACTIVITYLEARNINGDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liveid_start, LAYOUT_ACTIVITYLIVEIDSTART);
    // Each R.layout id appears once in this block. A repeated key would overwrite the earlier
    // value in the SparseIntArray, leaving the earlier constant with no way to be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_course, LAYOUT_ACTIVITYMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_info, LAYOUT_ACTIVITYMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_live, LAYOUT_ACTIVITYMYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    // Traced example: R.layout.activity_pay maps to 39, so getDataBinder runs case
    // LAYOUT_ACTIVITYPAY and accepts only the tag "layout/activity_pay_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_nickname, LAYOUT_ACTIVITYSETNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    // activity_smart_pen_draft maps to 44. In getDataBinder, case 44 constructs
    // ActivityDrameRenDraftBindingImpl for this layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_pen_draft, LAYOUT_ACTIVITYSMARTPENDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_pen_edit_name, LAYOUT_ACTIVITYSMARTPENEDITNAME);
    // From here through 352 the activity_drameren_* layouts map to the SMARTPEN constants 46 to
    // 52. Their cases check activity_drameren_* tags and build ActivityDrameren*BindingImpl
    // classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_connect, LAYOUT_ACTIVITYSMARTPENCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_help, LAYOUT_ACTIVITYSMARTPENHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_ready, LAYOUT_ACTIVITYSMARTPENREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_rom_update, LAYOUT_ACTIVITYSMARTPENROMUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_search, LAYOUT_ACTIVITYSMARTPENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_setting, LAYOUT_ACTIVITYSMARTPENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drameren_success, LAYOUT_ACTIVITYSMARTPENSUCCESS);
    // activity_system_course, 53, is the last activity_* put. The remaining puts cover the other
    // layout prefixes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_course, LAYOUT_ACTIVITYSYSTEMCOURSE);
    // Layouts ending in _lay are registered exactly like the others. Their cases build binding
    // classes named after the layout, such as AudioJobDialogLayBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_job_dialog_lay, LAYOUT_AUDIOJOBDIALOGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_ad, LAYOUT_DIALOGPOPUPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_question_audio, LAYOUT_DIALOGQUESTIONAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_switch_grade, LAYOUT_DIALOGSWITCHGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bonus_activity, LAYOUT_FRAGMENTBONUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_container, LAYOUT_FRAGMENTCOURSECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_list, LAYOUT_FRAGMENTCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interact_live, LAYOUT_FRAGMENTINTERACTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning, LAYOUT_FRAGMENTLEARNING);
    // fragment_learning_detail_new is a different layout from activity_learning_detail_new, even
    // though the two names share everything after the prefix. Each maps to its own constant, 66
    // and 27.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_detail_new, LAYOUT_FRAGMENTLEARNINGDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_learning, LAYOUT_FRAGMENTLIVELEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_test, LAYOUT_FRAGMENTLIVETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_pwd, LAYOUT_FRAGMENTLOGINBYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_sms, LAYOUT_FRAGMENTLOGINBYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_center, LAYOUT_FRAGMENTMYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_center_old, LAYOUT_FRAGMENTMYCENTEROLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course, LAYOUT_FRAGMENTMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course_detail, LAYOUT_FRAGMENTMYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course_list, LAYOUT_FRAGMENTMYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course_v2, LAYOUT_FRAGMENTMYCOURSEV2);
    // fragment_mycourse_contain maps to 79 even though its constant is spelled MYCOURSECONTAIN.
    // The R.layout field name must match the layout file name exactly for this line to compile.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mycourse_contain, LAYOUT_FRAGMENTMYCOURSECONTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homework_dialog_lay, LAYOUT_HOMEWORKDIALOGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interact_chat_lay, LAYOUT_INTERACTCHATLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_class_detail_lay, LAYOUT_LEARNINGCLASSDETAILLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_class_detail_subject, LAYOUT_LEARNINGCLASSDETAILSUBJECT);
    // This is the longest layout name here. Its key is the R.layout id, and the name itself
    // matters only for the tag string "layout/learning_live_recent_for_calendar_lay_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_live_recent_for_calendar_lay, LAYOUT_LEARNINGLIVERECENTFORCALENDARLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_adview, LAYOUT_LIVEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_icon_view, LAYOUT_MESSAGEICONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_week_calendar_lay, LAYOUT_ONEWEEKCALENDARLAY);
    // The 90th and last put, which fills the table to the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_ad, LAYOUT_QRAD);
  }

  /**
   * Builds a new list with two new mapper instances on every call; nothing is cached in this
   * class. A layout id missing from INTERNAL_LAYOUT_ID_LOOKUP makes this mapper return null or 0,
   * which leaves that id to other mappers such as these when several mappers are combined.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The binding library's own base-adapters mapper, created fully qualified because its simple
    // name clashes with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The com.chad.library package's mapper. It is also written fully qualified, since it has the
    // same simple name as this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root form, where layoutId is an R.layout value and child is the layout's root view. For
   * a registered layout it never returns null: it either constructs the binding or throws. A wrong
   * or missing tag therefore surfaces as an exception, not as a silent null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent view, View child, int layoutId) {
    // An id that was never put, for example one from a library layout, gives 0 here. That fails
    // the check below, so the method skips the tag read and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of unregistered
      // layouts never need a tag.
      final Object tag = child.getTag();
      // A missing tag is reported with RuntimeException before the switch, so every case below can
      // assume the tag is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return, 1 to 90, has a case, and every case ends in return or
      // throw. So no case falls through, and a positive id never reaches the final return null.
      switch(localizedLayoutId) {
        // Example: layoutId = R.layout.activity_about gives 1. A root tagged
        // "layout/activity_about_0" yields ActivityAboutBindingImpl. Any other tag, such as "x",
        // throws IllegalArgumentException whose message ends in "Received: x".
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just compares false. That leads to IllegalArgumentException, not ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(view, child);
          }
          // The received tag is appended through string concatenation, which uses its toString.
          // The message therefore shows which tag the root actually carried.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMDIR: {
          if ("layout/activity_album_dir_0".equals(tag)) {
            return new ActivityAlbumDirBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_album_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMIMAGE: {
          if ("layout/activity_album_image_0".equals(tag)) {
            return new ActivityAlbumImageBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_album_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMIMAGEVIEW: {
          if ("layout/activity_album_image_view_0".equals(tag)) {
            return new ActivityAlbumImageViewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_album_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOJOB: {
          if ("layout/activity_audio_job_0".equals(tag)) {
            return new ActivityAudioJobBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_audio_job is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCE: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new ActivityBalanceBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARSCHEDULE: {
          if ("layout/activity_calendar_schedule_0".equals(tag)) {
            return new ActivityCalendarScheduleBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKSMS: {
          if ("layout/activity_check_sms_0".equals(tag)) {
            return new ActivityCheckSmsBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_check_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSECATEGORY: {
          if ("layout/activity_course_category_0".equals(tag)) {
            return new ActivityCourseCategoryBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_course_category is invalid. Received: " + tag);
        }
        // activity_course_center accepts only its own tag. A root tagged
        // "layout/activity_course_center_backup_0" passed with this id throws, because equals
        // needs the whole string to match.
        case  LAYOUT_ACTIVITYCOURSECENTER: {
          if ("layout/activity_course_center_0".equals(tag)) {
            return new ActivityCourseCenterBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_course_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSECENTERBACKUP: {
          if ("layout/activity_course_center_backup_0".equals(tag)) {
            return new ActivityCourseCenterBackupBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_course_center_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDIT: {
          if ("layout/activity_credit_0".equals(tag)) {
            return new ActivityCreditBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITNAME: {
          if ("layout/activity_edit_name_0".equals(tag)) {
            return new ActivityEditNameBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPLE: {
          if ("layout/activity_example_0".equals(tag)) {
            return new ActivityExampleBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_example is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGE: {
          if ("layout/activity_exchange_0".equals(tag)) {
            return new ActivityExchangeBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEADDRESS: {
          if ("layout/activity_exchange_address_0".equals(tag)) {
            return new ActivityExchangeAddressBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEDESCRIBE: {
          if ("layout/activity_exchange_describe_0".equals(tag)) {
            return new ActivityExchangeDescribeBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_describe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGEHONE: {
          if ("layout/activity_exchange_hone_0".equals(tag)) {
            return new ActivityExchangeHoneBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_hone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGESUCCESS: {
          if ("layout/activity_exchange_success_0".equals(tag)) {
            return new ActivityExchangeSuccessBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRADESELECT: {
          if ("layout/activity_grade_select_0".equals(tag)) {
            return new ActivityGradeSelectBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_grade_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        // hand_homework and home_work are separate layouts with separate bindings. Swapping their
        // tag strings would make each case reject its own layout's root.
        case  LAYOUT_ACTIVITYHANDHOMEWORK: {
          if ("layout/activity_hand_homework_0".equals(tag)) {
            return new ActivityHandHomeworkBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_hand_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORK: {
          if ("layout/activity_home_work_0".equals(tag)) {
            return new ActivityHomeWorkBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGDETAIL: {
          if ("layout/activity_learning_detail_0".equals(tag)) {
            return new ActivityLearningDetailBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_learning_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGDETAILNEW: {
          if ("layout/activity_learning_detail_new_0".equals(tag)) {
            return new ActivityLearningDetailNewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_learning_detail_new is invalid. Received: " + tag);
        }
        // "layout/activity_live_0" and "layout/activity_liveid_start_0" differ only after the
        // shared prefix. The exact comparison keeps the id and the tag paired one to one.
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEIDSTART: {
          if ("layout/activity_liveid_start_0".equals(tag)) {
            return new ActivityLiveidStartBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_liveid_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_main_new has its own binding class, ActivityMainNewBindingImpl. It is not
        // interchangeable with ActivityMainBindingImpl, and each case builds only its own.
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOURSE: {
          if ("layout/activity_my_course_0".equals(tag)) {
            return new ActivityMyCourseBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_my_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFO: {
          if ("layout/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIVE: {
          if ("layout/activity_my_live_0".equals(tag)) {
            return new ActivityMyLiveBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_my_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCAN: {
          if ("layout/activity_qrcode_scan_0".equals(tag)) {
            return new ActivityQrcodeScanBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETNICKNAME: {
          if ("layout/activity_set_nickname_0".equals(tag)) {
            return new ActivitySetNicknameBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_set_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        // Case 44 accepts the activity_smart_pen_draft tag but constructs
        // ActivityDrameRenDraftBindingImpl. Renaming either the tag or the class means updating
        // the import, this case and the sKeys entry together.
        case  LAYOUT_ACTIVITYSMARTPENDRAFT: {
          if ("layout/activity_smart_pen_draft_0".equals(tag)) {
            return new ActivityDrameRenDraftBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_smart_pen_draft is invalid. Received: " + tag);
        }
        // Case 45 follows the same pattern: an activity_smart_pen_edit_name tag, with
        // ActivityDrameRenEditNameBindingImpl as the binding built.
        case  LAYOUT_ACTIVITYSMARTPENEDITNAME: {
          if ("layout/activity_smart_pen_edit_name_0".equals(tag)) {
            return new ActivityDrameRenEditNameBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_smart_pen_edit_name is invalid. Received: " + tag);
        }
        // Cases 46 to 52 pair SMARTPEN constants with activity_drameren_* tags and
        // ActivityDrameren*BindingImpl classes. The exception messages use the drameren layout
        // names, which match the tags.
        case  LAYOUT_ACTIVITYSMARTPENCONNECT: {
          if ("layout/activity_drameren_connect_0".equals(tag)) {
            return new ActivityDramerenConnectBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPENHELP: {
          if ("layout/activity_drameren_help_0".equals(tag)) {
            return new ActivityDramerenHelpBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPENREADY: {
          if ("layout/activity_drameren_ready_0".equals(tag)) {
            return new ActivityDramerenReadyBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_ready is invalid. Received: " + tag);
        }
        // The tag keeps the "_rom_update" part of the layout name. The binding class spells it
        // RomUpdate.
        case  LAYOUT_ACTIVITYSMARTPENROMUPDATE: {
          if ("layout/activity_drameren_rom_update_0".equals(tag)) {
            return new ActivityDramerenRomUpdateBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_rom_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPENSEARCH: {
          if ("layout/activity_drameren_search_0".equals(tag)) {
            return new ActivityDramerenSearchBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPENSETTING: {
          if ("layout/activity_drameren_setting_0".equals(tag)) {
            return new ActivityDramerenSettingBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPENSUCCESS: {
          if ("layout/activity_drameren_success_0".equals(tag)) {
            return new ActivityDramerenSuccessBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_drameren_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMCOURSE: {
          if ("layout/activity_system_course_0".equals(tag)) {
            return new ActivitySystemCourseBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for activity_system_course is invalid. Received: " + tag);
        }
        // The layouts from 54 to 90 follow the same shape as the activity ones: one exact tag, one
        // binding class, and an IllegalArgumentException otherwise.
        case  LAYOUT_AUDIOJOBDIALOGLAY: {
          if ("layout/audio_job_dialog_lay_0".equals(tag)) {
            return new AudioJobDialogLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for audio_job_dialog_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPUPAD: {
          if ("layout/dialog_popup_ad_0".equals(tag)) {
            return new DialogPopupAdBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for dialog_popup_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUESTIONAUDIO: {
          if ("layout/dialog_question_audio_0".equals(tag)) {
            return new DialogQuestionAudioBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for dialog_question_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHGRADE: {
          if ("layout/dialog_switch_grade_0".equals(tag)) {
            return new DialogSwitchGradeBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_grade is invalid. Received: " + tag);
        }
        // The fragment layouts run from constant 58 to 81. They need nothing beyond what the
        // activity layouts need.
        case  LAYOUT_FRAGMENTBONUSACTIVITY: {
          if ("layout/fragment_bonus_activity_0".equals(tag)) {
            return new FragmentBonusActivityBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_bonus_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSECONTAINER: {
          if ("layout/fragment_course_container_0".equals(tag)) {
            return new FragmentCourseContainerBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_course_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSELIST: {
          if ("layout/fragment_course_list_0".equals(tag)) {
            return new FragmentCourseListBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_course_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERACTLIVE: {
          if ("layout/fragment_interact_live_0".equals(tag)) {
            return new FragmentInteractLiveBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_interact_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEARNING: {
          if ("layout/fragment_learning_0".equals(tag)) {
            return new FragmentLearningBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_learning is invalid. Received: " + tag);
        }
        // This case is reached only with R.layout.fragment_learning_detail_new. A root of
        // activity_learning_detail_new carries a different tag and is rejected here.
        case  LAYOUT_FRAGMENTLEARNINGDETAILNEW: {
          if ("layout/fragment_learning_detail_new_0".equals(tag)) {
            return new FragmentLearningDetailNewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_learning_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVELEARNING: {
          if ("layout/fragment_live_learning_0".equals(tag)) {
            return new FragmentLiveLearningBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_live_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVETEST: {
          if ("layout/fragment_live_test_0".equals(tag)) {
            return new FragmentLiveTestBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_live_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBYPWD: {
          if ("layout/fragment_login_by_pwd_0".equals(tag)) {
            return new FragmentLoginByPwdBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBYSMS: {
          if ("layout/fragment_login_by_sms_0".equals(tag)) {
            return new FragmentLoginBySmsBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_login_by_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCENTER: {
          if ("layout/fragment_my_center_0".equals(tag)) {
            return new FragmentMyCenterBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_center is invalid. Received: " + tag);
        }
        // fragment_my_center_old is bound by its own FragmentMyCenterOldBindingImpl. It accepts no
        // tag belonging to fragment_my_center.
        case  LAYOUT_FRAGMENTMYCENTEROLD: {
          if ("layout/fragment_my_center_old_0".equals(tag)) {
            return new FragmentMyCenterOldBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_center_old is invalid. Received: " + tag);
        }
        // Cases 75 to 79 cover five my-course fragment layouts, each with an exact tag. For
        // example, "layout/fragment_my_course_0" is accepted only by case 75, not by 76 to 79.
        case  LAYOUT_FRAGMENTMYCOURSE: {
          if ("layout/fragment_my_course_0".equals(tag)) {
            return new FragmentMyCourseBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOURSEDETAIL: {
          if ("layout/fragment_my_course_detail_0".equals(tag)) {
            return new FragmentMyCourseDetailBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOURSELIST: {
          if ("layout/fragment_my_course_list_0".equals(tag)) {
            return new FragmentMyCourseListBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_course_list is invalid. Received: " + tag);
        }
        // The "_v2" suffix is part of the layout name. It therefore appears in the tag and, as V2,
        // in the binding class name.
        case  LAYOUT_FRAGMENTMYCOURSEV2: {
          if ("layout/fragment_my_course_v2_0".equals(tag)) {
            return new FragmentMyCourseV2BindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_my_course_v2 is invalid. Received: " + tag);
        }
        // Constant 79 accepts "layout/fragment_mycourse_contain_0" only. A tag written as
        // fragment_my_course_contain would fail here and give 0 in getLayoutId.
        case  LAYOUT_FRAGMENTMYCOURSECONTAIN: {
          if ("layout/fragment_mycourse_contain_0".equals(tag)) {
            return new FragmentMycourseContainBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_mycourse_contain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTION: {
          if ("layout/fragment_question_0".equals(tag)) {
            return new FragmentQuestionBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
        }
        // homework_dialog_lay is separate from audio_job_dialog_lay (case 54). Both end in _lay,
        // but each has its own constant and binding class.
        case  LAYOUT_HOMEWORKDIALOGLAY: {
          if ("layout/homework_dialog_lay_0".equals(tag)) {
            return new HomeworkDialogLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for homework_dialog_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERACTCHATLAY: {
          if ("layout/interact_chat_lay_0".equals(tag)) {
            return new InteractChatLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for interact_chat_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGCLASSDETAILLAY: {
          if ("layout/learning_class_detail_lay_0".equals(tag)) {
            return new LearningClassDetailLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for learning_class_detail_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_LEARNINGCLASSDETAILSUBJECT: {
          if ("layout/learning_class_detail_subject_0".equals(tag)) {
            return new LearningClassDetailSubjectBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for learning_class_detail_subject is invalid. Received: " + tag);
        }
        // The longest tag in this class. Its string here, its sKeys key and its layout name must
        // all match character for character.
        case  LAYOUT_LEARNINGLIVERECENTFORCALENDARLAY: {
          if ("layout/learning_live_recent_for_calendar_lay_0".equals(tag)) {
            return new LearningLiveRecentForCalendarLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for learning_live_recent_for_calendar_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEADVIEW: {
          if ("layout/live_adview_0".equals(tag)) {
            return new LiveAdviewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for live_adview is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEICONVIEW: {
          if ("layout/message_icon_view_0".equals(tag)) {
            return new MessageIconViewBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for message_icon_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ONEWEEKCALENDARLAY: {
          if ("layout/one_week_calendar_lay_0".equals(tag)) {
            return new OneWeekCalendarLayBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for one_week_calendar_lay is invalid. Received: " + tag);
        }
        // The last case, 90. Any new layout would need a case after this one, with its own tag
        // string and binding class.
        case  LAYOUT_QRAD: {
          if ("layout/qr_ad_0".equals(tag)) {
            return new QrAdBindingImpl(view, child);
          }
          throw new IllegalArgumentException("The tag for qr_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the id is not registered here. Registered ids
    // always return or throw inside the switch.
    return null;
  }

  /**
   * The multi-root form of getDataBinder. It has the same lookup and tag-presence check, but it
   * builds no binding for any layout here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent view, View[] children, int layoutId) {
    // A null or empty array returns null before any lookup, so children[0] below always exists.
    if (children == null || children.length == 0) {
      return null;
    }
    // Uses the same table as the single-root form, so an unregistered id again gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first child's tag is read. The other children are not examined.
      final Object tag = children[0].getTag();
      // A registered layout whose first child has no tag throws the same RuntimeException as the
      // single-root form.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including registered layouts whose first child has
    // a tag.
    return null;
  }

  /**
   * Maps a root's tag string back to its R.layout id, for example "layout/qr_ad_0" to
   * R.layout.qr_ad. It returns 0 for null or for any string that is not one of the 90 keys,
   * mirroring the 0-for-missing rule of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and then 0, so this check does not change the result.
    // It does keep a null tag from touching sKeys, and so from initializing InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and runs its static block; later
    // calls find the map already filled. Matching is exact and case-sensitive, so "layout/QR_AD_0"
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when tmpVal is non-null. Returning tmpVal directly as an int would
    // throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that getDataBinder
   * compares against. The keys must stay in step with the strings in getDataBinder, or getLayoutId
   * and getDataBinder will disagree about the same layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Values are R.layout ids, not the local 1 to 90 constants, so a result can go straight into
     * getDataBinder. For example, "layout/activity_pay_0" gives R.layout.activity_pay, the lookup
     * gives 39, and case LAYOUT_ACTIVITYPAY accepts that same tag. The capacity of 90 matches the
     * number of puts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // This block runs on the first use of the nested class, not when the outer class loads. Each
      // tag string appears once, because a repeated key would replace the earlier value.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_album_dir_0", R.layout.activity_album_dir);
      sKeys.put("layout/activity_album_image_0", R.layout.activity_album_image);
      sKeys.put("layout/activity_album_image_view_0", R.layout.activity_album_image_view);
      sKeys.put("layout/activity_audio_job_0", R.layout.activity_audio_job);
      sKeys.put("layout/activity_balance_0", R.layout.activity_balance);
      sKeys.put("layout/activity_calendar_schedule_0", R.layout.activity_calendar_schedule);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      // Each key ends in "_0", exactly as in the corresponding case of getDataBinder. Only
      // identical strings connect the two tables.
      sKeys.put("layout/activity_check_sms_0", R.layout.activity_check_sms);
      sKeys.put("layout/activity_course_category_0", R.layout.activity_course_category);
      sKeys.put("layout/activity_course_center_0", R.layout.activity_course_center);
      sKeys.put("layout/activity_course_center_backup_0", R.layout.activity_course_center_backup);
      sKeys.put("layout/activity_credit_0", R.layout.activity_credit);
      sKeys.put("layout/activity_edit_name_0", R.layout.activity_edit_name);
      sKeys.put("layout/activity_example_0", R.layout.activity_example);
      sKeys.put("layout/activity_exchange_0", R.layout.activity_exchange);
      sKeys.put("layout/activity_exchange_address_0", R.layout.activity_exchange_address);
      sKeys.put("layout/activity_exchange_describe_0", R.layout.activity_exchange_describe);
      sKeys.put("layout/activity_exchange_hone_0", R.layout.activity_exchange_hone);
      sKeys.put("layout/activity_exchange_success_0", R.layout.activity_exchange_success);
      sKeys.put("layout/activity_grade_select_0", R.layout.activity_grade_select);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_hand_homework_0", R.layout.activity_hand_homework);
      // The hand_homework and home_work tags map to their own layout ids. Mixing them up here
      // would send getLayoutId's result to the other layout's case, which would then reject the
      // tag.
      sKeys.put("layout/activity_home_work_0", R.layout.activity_home_work);
      sKeys.put("layout/activity_learning_detail_0", R.layout.activity_learning_detail);
      sKeys.put("layout/activity_learning_detail_new_0", R.layout.activity_learning_detail_new);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_liveid_start_0", R.layout.activity_liveid_start);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
      sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_course_0", R.layout.activity_my_course);
      sKeys.put("layout/activity_my_info_0", R.layout.activity_my_info);
      sKeys.put("layout/activity_my_live_0", R.layout.activity_my_live);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_nickname_0", R.layout.activity_set_nickname);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      // The smart_pen_draft and smart_pen_edit_name tags map to their smart_pen layout ids. In
      // getDataBinder those ids lead to the ActivityDrameRen* bindings.
      sKeys.put("layout/activity_smart_pen_draft_0", R.layout.activity_smart_pen_draft);
      sKeys.put("layout/activity_smart_pen_edit_name_0", R.layout.activity_smart_pen_edit_name);
      sKeys.put("layout/activity_drameren_connect_0", R.layout.activity_drameren_connect);
      sKeys.put("layout/activity_drameren_help_0", R.layout.activity_drameren_help);
      sKeys.put("layout/activity_drameren_ready_0", R.layout.activity_drameren_ready);
      sKeys.put("layout/activity_drameren_rom_update_0", R.layout.activity_drameren_rom_update);
      sKeys.put("layout/activity_drameren_search_0", R.layout.activity_drameren_search);
      sKeys.put("layout/activity_drameren_setting_0", R.layout.activity_drameren_setting);
      sKeys.put("layout/activity_drameren_success_0", R.layout.activity_drameren_success);
      // Keys for activity_* layouts end here. The key order mirrors the outer static block, but
      // HashMap ignores insertion order, so only the pairs matter.
      sKeys.put("layout/activity_system_course_0", R.layout.activity_system_course);
      sKeys.put("layout/audio_job_dialog_lay_0", R.layout.audio_job_dialog_lay);
      sKeys.put("layout/dialog_popup_ad_0", R.layout.dialog_popup_ad);
      sKeys.put("layout/dialog_question_audio_0", R.layout.dialog_question_audio);
      sKeys.put("layout/dialog_switch_grade_0", R.layout.dialog_switch_grade);
      sKeys.put("layout/fragment_bonus_activity_0", R.layout.fragment_bonus_activity);
      sKeys.put("layout/fragment_category_list_0", R.layout.fragment_category_list);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_course_container_0", R.layout.fragment_course_container);
      sKeys.put("layout/fragment_course_list_0", R.layout.fragment_course_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_interact_live_0", R.layout.fragment_interact_live);
      sKeys.put("layout/fragment_learning_0", R.layout.fragment_learning);
      sKeys.put("layout/fragment_learning_detail_new_0", R.layout.fragment_learning_detail_new);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_live_learning_0", R.layout.fragment_live_learning);
      sKeys.put("layout/fragment_live_test_0", R.layout.fragment_live_test);
      sKeys.put("layout/fragment_login_by_pwd_0", R.layout.fragment_login_by_pwd);
      sKeys.put("layout/fragment_login_by_sms_0", R.layout.fragment_login_by_sms);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_my_center_0", R.layout.fragment_my_center);
      sKeys.put("layout/fragment_my_center_old_0", R.layout.fragment_my_center_old);
      sKeys.put("layout/fragment_my_course_0", R.layout.fragment_my_course);
      sKeys.put("layout/fragment_my_course_detail_0", R.layout.fragment_my_course_detail);
      sKeys.put("layout/fragment_my_course_list_0", R.layout.fragment_my_course_list);
      sKeys.put("layout/fragment_my_course_v2_0", R.layout.fragment_my_course_v2);
      // The key keeps the "mycourse" spelling with no underscore, exactly as in case 79 of
      // getDataBinder.
      sKeys.put("layout/fragment_mycourse_contain_0", R.layout.fragment_mycourse_contain);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_question_0", R.layout.fragment_question);
      sKeys.put("layout/homework_dialog_lay_0", R.layout.homework_dialog_lay);
      sKeys.put("layout/interact_chat_lay_0", R.layout.interact_chat_lay);
      sKeys.put("layout/learning_class_detail_lay_0", R.layout.learning_class_detail_lay);
      sKeys.put("layout/learning_class_detail_subject_0", R.layout.learning_class_detail_subject);
      // The longest key, mapped to its layout id. It must match the tag string compared in case
      // 86.
      sKeys.put("layout/learning_live_recent_for_calendar_lay_0", R.layout.learning_live_recent_for_calendar_lay);
      sKeys.put("layout/live_adview_0", R.layout.live_adview);
      sKeys.put("layout/message_icon_view_0", R.layout.message_icon_view);
      sKeys.put("layout/one_week_calendar_lay_0", R.layout.one_week_calendar_lay);
      // The 90th and last entry, so sKeys holds one key for each case in getDataBinder.
      sKeys.put("layout/qr_ad_0", R.layout.qr_ad);
    }
  }
}
