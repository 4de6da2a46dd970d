/*
 * Holds a flat table of int view identifiers, each a public static final field marked @IdRes, with
 * no methods and no instances. Names are sorted by raw character order, uppercase before
 * underscore before lowercase, and the values climb with that order from 0x7f0a0000 at ALT to
 * 0x7f0a0532 at zoom. Most fields get their value inline. A subset is declared blank and assigned
 * in the static initializer at the end, which runs once when the class is initialized and drops
 * each into the gap left between its inline neighbours. Because blank finals are not constant
 * variables, those fields are read at run time rather than folded in at compile time.
 */
package app.db;

import androidx.annotation.IdRes;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; it exists
 * only to group the static fields under one name.
 */
public final class ViewIds {
  /**
   * Opens the range at 0x7f0a0000. Uppercase names come first because raw character order puts A–Z
   * ahead of the underscore and every lowercase letter, which is why CTRL (0x7f0a0003) precedes
   * ChasingDots (0x7f0a0004): 'T' sorts before 'h'.
   */
  @IdRes
  public static final int ALT = 0x7f0a0000;

  @IdRes
  public static final int BOTTOM_END = 0x7f0a0001;

  @IdRes
  public static final int BOTTOM_START = 0x7f0a0002;

  @IdRes
  public static final int CTRL = 0x7f0a0003;

  @IdRes
  public static final int ChasingDots = 0x7f0a0004;

  @IdRes
  public static final int Circle = 0x7f0a0005;

  @IdRes
  public static final int CubeGrid = 0x7f0a0006;

  @IdRes
  public static final int DoubleBounce = 0x7f0a0007;

  @IdRes
  public static final int FUNCTION = 0x7f0a0008;

  @IdRes
  public static final int FadingCircle = 0x7f0a0009;

  @IdRes
  public static final int FoldingCube = 0x7f0a000a;

  @IdRes
  public static final int META = 0x7f0a000b;

  @IdRes
  public static final int MultiplePulse = 0x7f0a000c;

  @IdRes
  public static final int MultiplePulseRing = 0x7f0a000d;

  @IdRes
  public static final int NO_DEBUG = 0x7f0a000e;

  @IdRes
  public static final int Pulse = 0x7f0a000f;

  @IdRes
  public static final int PulseRing = 0x7f0a0010;

  @IdRes
  public static final int RecyclerView = 0x7f0a0011;

  @IdRes
  public static final int RotatingCircle = 0x7f0a0012;

  @IdRes
  public static final int RotatingPlane = 0x7f0a0013;

  @IdRes
  public static final int SHIFT = 0x7f0a0014;

  @IdRes
  public static final int SHOW_ALL = 0x7f0a0015;

  @IdRes
  public static final int SHOW_PATH = 0x7f0a0016;

  @IdRes
  public static final int SHOW_PROGRESS = 0x7f0a0017;

  @IdRes
  public static final int SYM = 0x7f0a0018;

  @IdRes
  public static final int TOP_END = 0x7f0a0019;

  @IdRes
  public static final int TOP_START = 0x7f0a001a;

  @IdRes
  public static final int ThreeBounce = 0x7f0a001b;

  @IdRes
  public static final int WanderingCubes = 0x7f0a001c;

  @IdRes
  public static final int Wave = 0x7f0a001d;

  /**
   * The underscore sorts after every uppercase letter and before every lowercase one, so this
   * leading-underscore name lands between Wave (0x7f0a001d) and about_layout (0x7f0a001f) and
   * takes 0x7f0a001e.
   */
  @IdRes
  public static final int _spinner_product_count = 0x7f0a001e;

  @IdRes
  public static final int about_layout = 0x7f0a001f;

  @IdRes
  public static final int accelerate = 0x7f0a0020;

  @IdRes
  public static final int accessibility_action_clickable_span = 0x7f0a0021;

  @IdRes
  public static final int accessibility_custom_action_0 = 0x7f0a0022;

  @IdRes
  public static final int accessibility_custom_action_1 = 0x7f0a0023;

  /**
   * Digits compare as characters, not numbers, so _10 through _19 (0x7f0a0024 to 0x7f0a002d) sit
   * between _1 (0x7f0a0023) and _2 (0x7f0a002e); adding 1 to action_1 gives action_10, not
   * action_2, so no suffix can be turned into an id by arithmetic.
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 0x7f0a0024;

  @IdRes
  public static final int accessibility_custom_action_11 = 0x7f0a0025;

  @IdRes
  public static final int accessibility_custom_action_12 = 0x7f0a0026;

  @IdRes
  public static final int accessibility_custom_action_13 = 0x7f0a0027;

  @IdRes
  public static final int accessibility_custom_action_14 = 0x7f0a0028;

  @IdRes
  public static final int accessibility_custom_action_15 = 0x7f0a0029;

  @IdRes
  public static final int accessibility_custom_action_16 = 0x7f0a002a;

  @IdRes
  public static final int accessibility_custom_action_17 = 0x7f0a002b;

  @IdRes
  public static final int accessibility_custom_action_18 = 0x7f0a002c;

  @IdRes
  public static final int accessibility_custom_action_19 = 0x7f0a002d;

  /**
   * Comes after _19 (0x7f0a002d), not after _1, and is followed by _20 (0x7f0a002f) for the same
   * character-by-character ordering; _3 through _9 likewise trail their two-digit siblings.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 0x7f0a002e;

  @IdRes
  public static final int accessibility_custom_action_20 = 0x7f0a002f;

  @IdRes
  public static final int accessibility_custom_action_21 = 0x7f0a0030;

  @IdRes
  public static final int accessibility_custom_action_22 = 0x7f0a0031;

  @IdRes
  public static final int accessibility_custom_action_23 = 0x7f0a0032;

  @IdRes
  public static final int accessibility_custom_action_24 = 0x7f0a0033;

  @IdRes
  public static final int accessibility_custom_action_25 = 0x7f0a0034;

  @IdRes
  public static final int accessibility_custom_action_26 = 0x7f0a0035;

  @IdRes
  public static final int accessibility_custom_action_27 = 0x7f0a0036;

  @IdRes
  public static final int accessibility_custom_action_28 = 0x7f0a0037;

  @IdRes
  public static final int accessibility_custom_action_29 = 0x7f0a0038;

  @IdRes
  public static final int accessibility_custom_action_3 = 0x7f0a0039;

  @IdRes
  public static final int accessibility_custom_action_30 = 0x7f0a003a;

  @IdRes
  public static final int accessibility_custom_action_31 = 0x7f0a003b;

  @IdRes
  public static final int accessibility_custom_action_4 = 0x7f0a003c;

  @IdRes
  public static final int accessibility_custom_action_5 = 0x7f0a003d;

  @IdRes
  public static final int accessibility_custom_action_6 = 0x7f0a003e;

  @IdRes
  public static final int accessibility_custom_action_7 = 0x7f0a003f;

  @IdRes
  public static final int accessibility_custom_action_8 = 0x7f0a0040;

  @IdRes
  public static final int accessibility_custom_action_9 = 0x7f0a0041;

  @IdRes
  public static final int account_item_icon = 0x7f0a0042;

  @IdRes
  public static final int account_item_text = 0x7f0a0043;

  @IdRes
  public static final int action0 = 0x7f0a0044;

  @IdRes
  public static final int actionDown = 0x7f0a0045;

  @IdRes
  public static final int actionUp = 0x7f0a0046;

  @IdRes
  public static final int action_bar = 0x7f0a0047;

  @IdRes
  public static final int action_bar_activity_content = 0x7f0a0048;

  @IdRes
  public static final int action_bar_container = 0x7f0a0049;

  @IdRes
  public static final int action_bar_root = 0x7f0a004a;

  @IdRes
  public static final int action_bar_spinner = 0x7f0a004b;

  @IdRes
  public static final int action_bar_subtitle = 0x7f0a004c;

  @IdRes
  public static final int action_bar_title = 0x7f0a004d;

  @IdRes
  public static final int action_container = 0x7f0a004e;

  @IdRes
  public static final int action_context_bar = 0x7f0a004f;

  @IdRes
  public static final int action_divider = 0x7f0a0050;

  @IdRes
  public static final int action_image = 0x7f0a0051;

  @IdRes
  public static final int action_menu_divider = 0x7f0a0052;

  @IdRes
  public static final int action_menu_presenter = 0x7f0a0053;

  @IdRes
  public static final int action_mode_bar = 0x7f0a0054;

  @IdRes
  public static final int action_mode_bar_stub = 0x7f0a0055;

  @IdRes
  public static final int action_mode_close_button = 0x7f0a0056;

  @IdRes
  public static final int action_text = 0x7f0a0057;

  @IdRes
  public static final int actions = 0x7f0a0058;

  @IdRes
  public static final int activityCart_SVK_checkout = 0x7f0a0059;

  @IdRes
  public static final int activityCart_SVK_payment = 0x7f0a005a;

  @IdRes
  public static final int activityCart_SVK_profile = 0x7f0a005b;

  /**
   * Blank final; the static block gives it 0x7f0a005c, the slot between activityCart_SVK_profile
   * (0x7f0a005b) and activityCart_btn_payment (0x7f0a005d). Lacking a constant initializer, it
   * cannot serve as a switch case label, unlike those neighbours.
   */
  @IdRes
  public static final int activityCart_SVK_shipping;

  @IdRes
  public static final int activityCart_btn_payment = 0x7f0a005d;

  @IdRes
  public static final int activityCart_fl_container = 0x7f0a005e;

  @IdRes
  public static final int activityCart_rv_cartProducts = 0x7f0a005f;

  /**
   * Blank final set to 0x7f0a0060 in the static block, right after activityCart_rv_cartProducts
   * (0x7f0a005f); callers read it from this class at run time instead of having it compiled into
   * their own code.
   */
  @IdRes
  public static final int activityCart_tb_iconBack;

  /**
   * Receives 0x7f0a0061 from the static block, so the pair iconBack/iconHome fills 0x60–0x61 and
   * activityCart_tb_iconRemoveAllProducts keeps 0x7f0a0062.
   */
  @IdRes
  public static final int activityCart_tb_iconHome;

  @IdRes
  public static final int activityCart_tb_iconRemoveAllProducts = 0x7f0a0062;

  @IdRes
  public static final int activityCart_tb_rv_price = 0x7f0a0063;

  /**
   * Blank final assigned 0x7f0a0064 in the static block, filling the hole between
   * activityCart_tb_rv_price (0x7f0a0063) and activityCart_tv_title (0x7f0a0065).
   */
  @IdRes
  public static final int activityCart_toolbar;

  @IdRes
  public static final int activityCart_tv_title = 0x7f0a0065;

  @IdRes
  public static final int activityCart_tv_totalPrice = 0x7f0a0066;

  @IdRes
  public static final int activityCategory_rv_categories = 0x7f0a0067;

  @IdRes
  public static final int activityCheckPayment_loading = 0x7f0a0068;

  /**
   * Holds 0 until the static block stores 0x7f0a0069; nothing in this class reads it earlier. The
   * slot lies between activityCheckPayment_loading (0x7f0a0068) and activityHome_container
   * (0x7f0a006a).
   */
  @IdRes
  public static final int activityHome_bottomBar;

  @IdRes
  public static final int activityHome_container = 0x7f0a006a;

  /**
   * Set to 0x7f0a006b in the static block, between activityHome_container (0x7f0a006a) and
   * activityHome_parent (0x7f0a006c); as a non-constant it is not usable as an annotation element
   * value.
   */
  @IdRes
  public static final int activityHome_drawerLayout;

  @IdRes
  public static final int activityHome_parent = 0x7f0a006c;

  /**
   * Blank final taking 0x7f0a006d from the static block; the next inline field,
   * activityMain_drawerLayout, holds 0x7f0a006e, a different id from activityHome_drawerLayout.
   */
  @IdRes
  public static final int activityHome_rv_drawer;

  @IdRes
  public static final int activityMain_drawerLayout = 0x7f0a006e;

  @IdRes
  public static final int activityMain_rl_best_seller_products = 0x7f0a006f;

  @IdRes
  public static final int activityMain_rv_categories = 0x7f0a0070;

  @IdRes
  public static final int activityMain_rv_featuredProduct_best_seller = 0x7f0a0071;

  @IdRes
  public static final int activityMain_scrollView = 0x7f0a0072;

  @IdRes
  public static final int activityMain_tb_iconCategory = 0x7f0a0073;

  @IdRes
  public static final int activityMain_tb_iconDrawer = 0x7f0a0074;

  @IdRes
  public static final int activityMain_tb_iconSearch = 0x7f0a0075;

  @IdRes
  public static final int activityMain_tl_advbox1_Slider = 0x7f0a0076;

  @IdRes
  public static final int activityMain_tl_advbox2_Slider = 0x7f0a0077;

  /**
   * A separate id from fragmentHome_tl_mainSlider (0x7f0a0297) despite the matching suffix; the
   * two cannot stand in for each other in a lookup.
   */
  @IdRes
  public static final int activityMain_tl_mainSlider = 0x7f0a0078;

  @IdRes
  public static final int activityMain_toolbar = 0x7f0a0079;

  @IdRes
  public static final int activityMain_vp_advbox1_Slider = 0x7f0a007a;

  @IdRes
  public static final int activityMain_vp_advbox2_Slider = 0x7f0a007b;

  @IdRes
  public static final int activityMain_vp_mainSlider = 0x7f0a007c;

  @IdRes
  public static final int activityProductDetail_btn_addToCartBasket = 0x7f0a007d;

  @IdRes
  public static final int activityProductDetail_iv_favorite = 0x7f0a007e;

  @IdRes
  public static final int activityProductDetail_iv_share = 0x7f0a007f;

  @IdRes
  public static final int activityProductDetail_tl_slider = 0x7f0a0080;

  @IdRes
  public static final int activityProductDetail_tv_discount = 0x7f0a0081;

  @IdRes
  public static final int activityProductDetail_tv_discountPercent = 0x7f0a0082;

  @IdRes
  public static final int activityProductDetail_tv_price = 0x7f0a0083;

  @IdRes
  public static final int activityProductDetail_tv_productDescription = 0x7f0a0084;

  @IdRes
  public static final int activityProductDetail_tv_productName = 0x7f0a0085;

  @IdRes
  public static final int activityProductDetail_vp_slider = 0x7f0a0086;

  @IdRes
  public static final int activityProductList_iconSwitchLayout = 0x7f0a0087;

  @IdRes
  public static final int activityProductList_ll_filter = 0x7f0a0088;

  @IdRes
  public static final int activityProductList_pb = 0x7f0a0089;

  @IdRes
  public static final int activityProductList_pb_footer = 0x7f0a008a;

  @IdRes
  public static final int activityProductList_rl_filter = 0x7f0a008b;

  @IdRes
  public static final int activityProductList_rv_products = 0x7f0a008c;

  @IdRes
  public static final int activityProductList_toolbar = 0x7f0a008d;

  @IdRes
  public static final int activityProductPhotoViewer_iv_back = 0x7f0a008e;

  @IdRes
  public static final int activityProductPhotoViewer_toolbar = 0x7f0a008f;

  @IdRes
  public static final int activityProductPhotoViewer_tv_productName = 0x7f0a0090;

  @IdRes
  public static final int activityProductPhotoViewer_vp_background = 0x7f0a0091;

  @IdRes
  public static final int activityProductPhotoViewer_vp_thumbnails = 0x7f0a0092;

  @IdRes
  public static final int activityRate_fab_submitComment = 0x7f0a0093;

  @IdRes
  public static final int activityRate_iv_back = 0x7f0a0094;

  @IdRes
  public static final int activityRate_ll_productRateCount = 0x7f0a0095;

  @IdRes
  public static final int activityRate_noComments = 0x7f0a0096;

  @IdRes
  public static final int activityRate_progressBar = 0x7f0a0097;

  @IdRes
  public static final int activityRate_rb_productRatingBar = 0x7f0a0098;

  @IdRes
  public static final int activityRate_rv_comments = 0x7f0a0099;

  @IdRes
  public static final int activityRate_tb_tv_productName = 0x7f0a009a;

  @IdRes
  public static final int activityRate_toolbar = 0x7f0a009b;

  @IdRes
  public static final int activityRate_tv_productRate = 0x7f0a009c;

  @IdRes
  public static final int activityRate_tv_productRateSeparator = 0x7f0a009d;

  @IdRes
  public static final int activityRate_tv_productRatesCount = 0x7f0a009e;

  @IdRes
  public static final int activityRate_view_rate = 0x7f0a009f;

  @IdRes
  public static final int activitySearch_edt_search = 0x7f0a00a0;

  @IdRes
  public static final int activitySearch_iconBack = 0x7f0a00a1;

  @IdRes
  public static final int activitySearch_iconSearch = 0x7f0a00a2;

  @IdRes
  public static final int activitySearch_iconSpeech = 0x7f0a00a3;

  @IdRes
  public static final int activitySearch_iconSwitchLayout = 0x7f0a00a4;

  @IdRes
  public static final int activitySearch_pb = 0x7f0a00a5;

  @IdRes
  public static final int activitySearch_pb_footer = 0x7f0a00a6;

  @IdRes
  public static final int activitySearch_rv_products = 0x7f0a00a7;

  @IdRes
  public static final int activitySearch_toolbar = 0x7f0a00a8;

  @IdRes
  public static final int activitySearch_tv_noProducts = 0x7f0a00a9;

  /**
   * Blank final given 0x7f0a00aa by the static block, right after activitySearch_tv_noProducts
   * (0x7f0a00a9) and before activitySplash_icon (0x7f0a00ab).
   */
  @IdRes
  public static final int activitySplash_btn_retry;

  @IdRes
  public static final int activitySplash_icon = 0x7f0a00ab;

  /**
   * Assigned 0x7f0a00ac later in the static block; together with activitySplash_spinKitView it
   * fills 0xac–0xad below activity_chooser_view_content (0x7f0a00ae).
   */
  @IdRes
  public static final int activitySplash_ll_retry;

  /**
   * Receives 0x7f0a00ad in the static block. It is distinct from both spinKitView (0x7f0a0478) and
   * spin_kit (0x7f0a0479), which share part of the name.
   */
  @IdRes
  public static final int activitySplash_spinKitView;

  @IdRes
  public static final int activity_chooser_view_content = 0x7f0a00ae;

  @IdRes
  public static final int activity_login_cv_input = 0x7f0a00af;

  /**
   * First of seven login blank finals assigned 0x7f0a00b0 through 0x7f0a00b6 in the static block,
   * in declaration order, starting just above activity_login_cv_input (0x7f0a00af).
   */
  @IdRes
  public static final int activity_login_cv_timer;

  /**
   * Gets 0x7f0a00b1 from the static block; as a non-constant it is read at run time, so changing
   * it does not require recompiling classes that use it.
   */
  @IdRes
  public static final int activity_login_edt_code;

  /**
   * Static block value 0x7f0a00b2, one above activity_login_edt_code; not usable as a switch case
   * label because it has no constant initializer.
   */
  @IdRes
  public static final int activity_login_edt_phone;

  /**
   * Blank final set to 0x7f0a00b3, the fourth of the login run.
   */
  @IdRes
  public static final int activity_login_ll_login;

  /**
   * Given 0x7f0a00b4 in the static block; remains 0 only until class initialization finishes.
   */
  @IdRes
  public static final int activity_login_pb;

  /**
   * Static block assigns 0x7f0a00b5, one below activity_login_tv_timer.
   */
  @IdRes
  public static final int activity_login_tv_login;

  /**
   * Last of the login run at 0x7f0a00b6; the inline field add follows with 0x7f0a00b7, so the run
   * spans exactly 0xb0–0xb6.
   */
  @IdRes
  public static final int activity_login_tv_timer;

  @IdRes
  public static final int add = 0x7f0a00b7;

  @IdRes
  public static final int adjust_height = 0x7f0a00b8;

  @IdRes
  public static final int adjust_width = 0x7f0a00b9;

  @IdRes
  public static final int alertDialog_btn_negative = 0x7f0a00ba;

  @IdRes
  public static final int alertDialog_btn_positive = 0x7f0a00bb;

  @IdRes
  public static final int alertDialog_iv_titleIcon = 0x7f0a00bc;

  @IdRes
  public static final int alertDialog_tv_bodyText = 0x7f0a00bd;

  @IdRes
  public static final int alertDialog_tv_titleText = 0x7f0a00be;

  @IdRes
  public static final int alertTitle = 0x7f0a00bf;

  @IdRes
  public static final int aligned = 0x7f0a00c0;

  @IdRes
  public static final int all = 0x7f0a00c1;

  @IdRes
  public static final int allStates = 0x7f0a00c2;

  @IdRes
  public static final int always = 0x7f0a00c3;

  @IdRes
  public static final int animateToEnd = 0x7f0a00c4;

  @IdRes
  public static final int animateToStart = 0x7f0a00c5;

  @IdRes
  public static final int antiClockwise = 0x7f0a00c6;

  @IdRes
  public static final int anticipate = 0x7f0a00c7;

  @IdRes
  public static final int appCompatImageView = 0x7f0a00c8;

  @IdRes
  public static final int arc = 0x7f0a00c9;

  @IdRes
  public static final int arrow_brands_icon = 0x7f0a00ca;

  @IdRes
  public static final int arrow_icon = 0x7f0a00cb;

  @IdRes
  public static final int arrow_icon_newest = 0x7f0a00cc;

  @IdRes
  public static final int arrow_icon_special = 0x7f0a00cd;

  @IdRes
  public static final int arrow_installments_icon = 0x7f0a00ce;

  @IdRes
  public static final int arrow_offer_icon = 0x7f0a00cf;

  @IdRes
  public static final int asConfigured = 0x7f0a00d0;

  @IdRes
  public static final int async = 0x7f0a00d1;

  @IdRes
  public static final int auto = 0x7f0a00d2;

  @IdRes
  public static final int autoComplete = 0x7f0a00d3;

  @IdRes
  public static final int autoCompleteToEnd = 0x7f0a00d4;

  @IdRes
  public static final int autoCompleteToStart = 0x7f0a00d5;

  @IdRes
  public static final int availableProductFragment_no = 0x7f0a00d6;

  @IdRes
  public static final int availableProductFragment_yes = 0x7f0a00d7;

  @IdRes
  public static final int badge = 0x7f0a00d8;

  @IdRes
  public static final int bank_name_container = 0x7f0a00d9;

  @IdRes
  public static final int banner_image = 0x7f0a00da;

  /**
   * Blank final given 0x7f0a00db in the static block, between banner_image (0x7f0a00da) and
   * barrier (0x7f0a00dc).
   */
  @IdRes
  public static final int barcodeScanner;

  @IdRes
  public static final int barrier = 0x7f0a00dc;

  @IdRes
  public static final int baseline = 0x7f0a00dd;

  @IdRes
  public static final int bb_bottom_bar_appearance_id = 0x7f0a00de;

  @IdRes
  public static final int bb_bottom_bar_background_overlay = 0x7f0a00df;

  @IdRes
  public static final int bb_bottom_bar_color_id = 0x7f0a00e0;

  @IdRes
  public static final int bb_bottom_bar_icon = 0x7f0a00e1;

  @IdRes
  public static final int bb_bottom_bar_item_container = 0x7f0a00e2;

  @IdRes
  public static final int bb_bottom_bar_outer_container = 0x7f0a00e3;

  @IdRes
  public static final int bb_bottom_bar_shadow = 0x7f0a00e4;

  @IdRes
  public static final int bb_bottom_bar_title = 0x7f0a00e5;

  @IdRes
  public static final int beginOnFirstDraw = 0x7f0a00e6;

  @IdRes
  public static final int beginning = 0x7f0a00e7;

  @IdRes
  public static final int bestChoice = 0x7f0a00e8;

  @IdRes
  public static final int blocking = 0x7f0a00e9;

  /**
   * Opens a run of five blank finals that the static block fills with 0x7f0a00ea through
   * 0x7f0a00ee, directly after blocking (0x7f0a00e9).
   */
  @IdRes
  public static final int bonusActivity_btn_setBonus;

  /**
   * Receives 0x7f0a00eb. It is a separate id from activity_login_edt_code (0x7f0a00b1) even though
   * the suffix matches.
   */
  @IdRes
  public static final int bonusActivity_edt_code;

  /**
   * Static block value 0x7f0a00ec; read at run time rather than folded into callers.
   */
  @IdRes
  public static final int bonusActivity_iv_back;

  /**
   * Set to 0x7f0a00ed, the fourth slot of the bonusActivity run.
   */
  @IdRes
  public static final int bonusActivity_toolbar;

  /**
   * Closes the run at 0x7f0a00ee, leaving bonus_icon at 0x7f0a00ef as the next inline value.
   */
  @IdRes
  public static final int bonusActivity_viewLoading;

  @IdRes
  public static final int bonus_icon = 0x7f0a00ef;

  @IdRes
  public static final int bottom = 0x7f0a00f0;

  @IdRes
  public static final int bottomNavFragment_cart = 0x7f0a00f1;

  @IdRes
  public static final int bottomNavFragment_categories = 0x7f0a00f2;

  @IdRes
  public static final int bottomNavFragment_home = 0x7f0a00f3;

  @IdRes
  public static final int bottomNavFragment_profile = 0x7f0a00f4;

  @IdRes
  public static final int bottomNavFragment_search = 0x7f0a00f5;

  @IdRes
  public static final int bottomSheetShipping_after_zohr = 0x7f0a00f6;

  @IdRes
  public static final int bottomSheetShipping_before_zohr = 0x7f0a00f7;

  @IdRes
  public static final int bottomSheetShipping_btn_submit = 0x7f0a00f8;

  @IdRes
  public static final int bottomSheetShipping_today = 0x7f0a00f9;

  @IdRes
  public static final int bottomSheetShipping_tomorrow = 0x7f0a00fa;

  @IdRes
  public static final int bottom_to_top = 0x7f0a00fb;

  @IdRes
  public static final int bounce = 0x7f0a00fc;

  @IdRes
  public static final int brand_image = 0x7f0a00fd;

  @IdRes
  public static final int brand_title = 0x7f0a00fe;

  @IdRes
  public static final int breadcrumb_name = 0x7f0a00ff;

  /**
   * Blank final assigned 0x7f0a0100, one above breadcrumb_name (0x7f0a00ff). The capital W keeps
   * it ahead of btn_add, since 'W' sorts before '_'.
   */
  @IdRes
  public static final int btnWebviewBack;

  /**
   * Gets 0x7f0a0101 in the static block; the inline btn_close_doctor (0x7f0a0104) begins after
   * three more blank entries.
   */
  @IdRes
  public static final int btn_add;

  /**
   * Static block value 0x7f0a0102, between btn_add and btn_call.
   */
  @IdRes
  public static final int btn_add_to_notify;

  /**
   * Assigned 0x7f0a0103, the last slot before btn_close_doctor (0x7f0a0104).
   */
  @IdRes
  public static final int btn_call;

  @IdRes
  public static final int btn_close_doctor = 0x7f0a0104;

  @IdRes
  public static final int btn_close_vendor = 0x7f0a0105;

  /**
   * Blank final set to 0x7f0a0106, wedged between btn_close_vendor (0x7f0a0105) and btn_doctor
   * (0x7f0a0107).
   */
  @IdRes
  public static final int btn_des;

  @IdRes
  public static final int btn_doctor = 0x7f0a0107;

  /**
   * First of four blank finals taking 0x7f0a0108 to 0x7f0a010b, right after btn_doctor
   * (0x7f0a0107).
   */
  @IdRes
  public static final int btn_feature;

  /**
   * Static block gives 0x7f0a0109; unlike inline neighbours it cannot appear in a switch case.
   */
  @IdRes
  public static final int btn_notify_price;

  /**
   * Assigned 0x7f0a010a in the static block.
   */
  @IdRes
  public static final int btn_order_history;

  /**
   * Gets 0x7f0a010b, the slot below btn_scroll_top (0x7f0a010c).
   */
  @IdRes
  public static final int btn_reorder;

  @IdRes
  public static final int btn_scroll_top = 0x7f0a010c;

  /**
   * Starts a run of seven blank finals, 0x7f0a010d through 0x7f0a0113, between btn_scroll_top
   * (0x7f0a010c) and buttonPanel (0x7f0a0114).
   */
  @IdRes
  public static final int btn_select_file;

  /**
   * Static block value 0x7f0a010e.
   */
  @IdRes
  public static final int btn_send;

  /**
   * Assigned 0x7f0a010f; holds 0 only until class initialization runs.
   */
  @IdRes
  public static final int btn_show_profile;

  /**
   * Gets 0x7f0a0110, the middle of the btn_ run.
   */
  @IdRes
  public static final int btn_submit;

  /**
   * Receives 0x7f0a0111; btn_submit sorts first because it is a prefix of this name.
   */
  @IdRes
  public static final int btn_submit_editall;

  /**
   * Static block sets 0x7f0a0112.
   */
  @IdRes
  public static final int btn_update;

  /**
   * Ends the run at 0x7f0a0113, one below the inline buttonPanel.
   */
  @IdRes
  public static final int btn_webpage;

  @IdRes
  public static final int buttonPanel = 0x7f0a0114;

  @IdRes
  public static final int cache_measures = 0x7f0a0115;

  @IdRes
  public static final int calendar_pager = 0x7f0a0116;

  @IdRes
  public static final int cancel_action = 0x7f0a0117;

  @IdRes
  public static final int cancel_button = 0x7f0a0118;

  @IdRes
  public static final int cardView = 0x7f0a0119;

  @IdRes
  public static final int cardView2 = 0x7f0a011a;

  @IdRes
  public static final int carryVelocity = 0x7f0a011b;

  @IdRes
  public static final int category_image = 0x7f0a011c;

  @IdRes
  public static final int category_name = 0x7f0a011d;

  @IdRes
  public static final int category_parent = 0x7f0a011e;

  @IdRes
  public static final int category_rv_image = 0x7f0a011f;

  @IdRes
  public static final int category_rv_name = 0x7f0a0120;

  @IdRes
  public static final int category_rv_parent = 0x7f0a0121;

  @IdRes
  public static final int category_search_iv_checked = 0x7f0a0122;

  @IdRes
  public static final int category_search_iv_image = 0x7f0a0123;

  @IdRes
  public static final int category_search_tv_name = 0x7f0a0124;

  @IdRes
  public static final int category_text_container = 0x7f0a0125;

  @IdRes
  public static final int center = 0x7f0a0126;

  @IdRes
  public static final int centerCrop = 0x7f0a0127;

  @IdRes
  public static final int centerInside = 0x7f0a0128;

  @IdRes
  public static final int center_horizontal = 0x7f0a0129;

  @IdRes
  public static final int center_vertical = 0x7f0a012a;

  @IdRes
  public static final int chain = 0x7f0a012b;

  @IdRes
  public static final int chains = 0x7f0a012c;

  @IdRes
  public static final int charge_checked = 0x7f0a012d;

  @IdRes
  public static final int charge_name = 0x7f0a012e;

  @IdRes
  public static final int charge_parent = 0x7f0a012f;

  @IdRes
  public static final int checkbox = 0x7f0a0130;

  @IdRes
  public static final int checked = 0x7f0a0131;

  @IdRes
  public static final int chip = 0x7f0a0132;

  @IdRes
  public static final int chip1 = 0x7f0a0133;

  @IdRes
  public static final int chip2 = 0x7f0a0134;

  @IdRes
  public static final int chip3 = 0x7f0a0135;

  @IdRes
  public static final int chip_group = 0x7f0a0136;

  @IdRes
  public static final int chronometer = 0x7f0a0137;

  @IdRes
  public static final int circle_center = 0x7f0a0138;

  /**
   * Blank final assigned 0x7f0a0139, between circle_center (0x7f0a0138) and clear_text
   * (0x7f0a013a).
   */
  @IdRes
  public static final int circularProgressBar2;

  @IdRes
  public static final int clear_text = 0x7f0a013a;

  @IdRes
  public static final int clip_horizontal = 0x7f0a013b;

  @IdRes
  public static final int clip_vertical = 0x7f0a013c;

  @IdRes
  public static final int clockwise = 0x7f0a013d;

  @IdRes
  public static final int closest = 0x7f0a013e;

  @IdRes
  public static final int collapseActionView = 0x7f0a013f;

  @IdRes
  public static final int color = 0x7f0a0140;

  @IdRes
  public static final int comment_ll_content = 0x7f0a0141;

  @IdRes
  public static final int comment_rating = 0x7f0a0142;

  @IdRes
  public static final int comment_tv_content = 0x7f0a0143;

  @IdRes
  public static final int comment_tv_placeholder = 0x7f0a0144;

  @IdRes
  public static final int comment_tv_userFullName = 0x7f0a0145;

  @IdRes
  public static final int confirm_button = 0x7f0a0146;

  @IdRes
  public static final int constraint = 0x7f0a0147;

  @IdRes
  public static final int container = 0x7f0a0148;

  @IdRes
  public static final int content = 0x7f0a0149;

  @IdRes
  public static final int contentPanel = 0x7f0a014a;

  @IdRes
  public static final int contiguous = 0x7f0a014b;

  @IdRes
  public static final int coordinator = 0x7f0a014c;

  @IdRes
  public static final int cos = 0x7f0a014d;

  @IdRes
  public static final int counter_parent = 0x7f0a014e;

  @IdRes
  public static final int counter_value = 0x7f0a014f;

  @IdRes
  public static final int counterclockwise = 0x7f0a0150;

  /**
   * First of four cp_ blank finals filling 0x7f0a0151–0x7f0a0154, after counterclockwise
   * (0x7f0a0150).
   */
  @IdRes
  public static final int cp_bg_view;

  /**
   * Static block gives 0x7f0a0152.
   */
  @IdRes
  public static final int cp_cardview;

  /**
   * Assigned 0x7f0a0153; read at run time.
   */
  @IdRes
  public static final int cp_pbar;

  /**
   * Gets 0x7f0a0154; the inline cp_view then holds 0x7f0a0155.
   */
  @IdRes
  public static final int cp_title;

  @IdRes
  public static final int cp_view = 0x7f0a0155;

  /**
   * Blank final set to 0x7f0a0156, just after cp_view (0x7f0a0155).
   */
  @IdRes
  public static final int crd_catalogue;

  /**
   * Receives 0x7f0a0157, one below crd_company (0x7f0a0158).
   */
  @IdRes
  public static final int crd_category;

  @IdRes
  public static final int crd_company = 0x7f0a0158;

  @IdRes
  public static final int crd_doctor = 0x7f0a0159;

  /**
   * Static block assigns 0x7f0a015a, between crd_doctor (0x7f0a0159) and crd_main (0x7f0a015b).
   */
  @IdRes
  public static final int crd_edit_all;

  @IdRes
  public static final int crd_main = 0x7f0a015b;

  @IdRes
  public static final int crd_offer = 0x7f0a015c;

  /**
   * Begins three blank finals at 0x7f0a015d–0x7f0a015f, after crd_offer (0x7f0a015c).
   */
  @IdRes
  public static final int crd_result;

  /**
   * Gets 0x7f0a015e from the static block.
   */
  @IdRes
  public static final int crd_save;

  /**
   * Assigned 0x7f0a015f; crd_vendors follows inline at 0x7f0a0160.
   */
  @IdRes
  public static final int crd_ticket;

  @IdRes
  public static final int crd_vendors = 0x7f0a0160;

  @IdRes
  public static final int currentState = 0x7f0a0161;

  @IdRes
  public static final int custom = 0x7f0a0162;

  @IdRes
  public static final int customPanel = 0x7f0a0163;

  @IdRes
  public static final int cut = 0x7f0a0164;

  @IdRes
  public static final int dark = 0x7f0a0165;

  @IdRes
  public static final int dataBinding = 0x7f0a0166;

  @IdRes
  public static final int datePicker = 0x7f0a0167;

  @IdRes
  public static final int dateText = 0x7f0a0168;

  @IdRes
  public static final int date_picker_actions = 0x7f0a0169;

  @IdRes
  public static final int date_picker_day = 0x7f0a016a;

  @IdRes
  public static final int date_picker_month = 0x7f0a016b;

  @IdRes
  public static final int date_picker_month_and_day = 0x7f0a016c;

  @IdRes
  public static final int date_picker_year = 0x7f0a016d;

  @IdRes
  public static final int dayNumberPicker = 0x7f0a016e;

  @IdRes
  public static final int day_picker_selected_date_layout = 0x7f0a016f;

  @IdRes
  public static final int decelerate = 0x7f0a0170;

  @IdRes
  public static final int decelerateAndComplete = 0x7f0a0171;

  @IdRes
  public static final int decor_content_parent = 0x7f0a0172;

  @IdRes
  public static final int default_activity_button = 0x7f0a0173;

  @IdRes
  public static final int deltaRelative = 0x7f0a0174;

  @IdRes
  public static final int dependency_ordering = 0x7f0a0175;

  @IdRes
  public static final int descriptionTextView = 0x7f0a0176;

  @IdRes
  public static final int design_bottom_sheet = 0x7f0a0177;

  @IdRes
  public static final int design_menu_item_action_area = 0x7f0a0178;

  @IdRes
  public static final int design_menu_item_action_area_stub = 0x7f0a0179;

  @IdRes
  public static final int design_menu_item_text = 0x7f0a017a;

  @IdRes
  public static final int design_navigation_view = 0x7f0a017b;

  @IdRes
  public static final int dialog_button = 0x7f0a017c;

  @IdRes
  public static final int dimensions = 0x7f0a017d;

  @IdRes
  public static final int direct = 0x7f0a017e;

  @IdRes
  public static final int disableHome = 0x7f0a017f;

  @IdRes
  public static final int disablePostScroll = 0x7f0a0180;

  @IdRes
  public static final int disableScroll = 0x7f0a0181;

  @IdRes
  public static final int discount_help_tv = 0x7f0a0182;

  @IdRes
  public static final int discount_help_view = 0x7f0a0183;

  @IdRes
  public static final int disjoint = 0x7f0a0184;

  /**
   * Blank final given 0x7f0a0185, between disjoint (0x7f0a0184) and done_button (0x7f0a0186).
   */
  @IdRes
  public static final int divider;

  @IdRes
  public static final int done_button = 0x7f0a0186;

  @IdRes
  public static final int dragAnticlockwise = 0x7f0a0187;

  @IdRes
  public static final int dragClockwise = 0x7f0a0188;

  @IdRes
  public static final int dragDown = 0x7f0a0189;

  @IdRes
  public static final int dragEnd = 0x7f0a018a;

  @IdRes
  public static final int dragLeft = 0x7f0a018b;

  @IdRes
  public static final int dragRight = 0x7f0a018c;

  @IdRes
  public static final int dragStart = 0x7f0a018d;

  @IdRes
  public static final int dragUp = 0x7f0a018e;

  @IdRes
  public static final int drawer_item_icon = 0x7f0a018f;

  @IdRes
  public static final int drawer_item_text = 0x7f0a0190;

  @IdRes
  public static final int drop = 0x7f0a0191;

  @IdRes
  public static final int dropdown_menu = 0x7f0a0192;

  @IdRes
  public static final int easeIn = 0x7f0a0193;

  @IdRes
  public static final int easeInOut = 0x7f0a0194;

  @IdRes
  public static final int easeOut = 0x7f0a0195;

  @IdRes
  public static final int east = 0x7f0a0196;

  /**
   * Set to 0x7f0a0197 in the static block; the capital T keeps it ahead of edit_query (0x7f0a0198)
   * because 'T' sorts before '_'.
   */
  @IdRes
  public static final int editText;

  @IdRes
  public static final int edit_query = 0x7f0a0198;

  /**
   * First of five edt_ blank finals, 0x7f0a0199 through 0x7f0a019d, between edit_query and elastic
   * (0x7f0a019e).
   */
  @IdRes
  public static final int edt_description;

  /**
   * Static block value 0x7f0a019a.
   */
  @IdRes
  public static final int edt_price;

  /**
   * Assigned 0x7f0a019b.
   */
  @IdRes
  public static final int edt_quantity;

  /**
   * Gets 0x7f0a019c; a different id from activitySearch_edt_search (0x7f0a00a0) and
   * fragmentSearch_edt_search (0x7f0a02fc).
   */
  @IdRes
  public static final int edt_search;

  /**
   * Closes the run at 0x7f0a019d.
   */
  @IdRes
  public static final int edt_subject;

  @IdRes
  public static final int elastic = 0x7f0a019e;

  @IdRes
  public static final int end = 0x7f0a019f;

  /**
   * A separate value from startToEnd (0x7f0a048c); the two names are not interchangeable ids.
   */
  @IdRes
  public static final int endToStart = 0x7f0a01a0;

  @IdRes
  public static final int end_padder = 0x7f0a01a1;

  @IdRes
  public static final int enterAlways = 0x7f0a01a2;

  @IdRes
  public static final int enterAlwaysCollapsed = 0x7f0a01a3;

  @IdRes
  public static final int event = 0x7f0a01a4;

  @IdRes
  public static final int exitUntilCollapsed = 0x7f0a01a5;

  @IdRes
  public static final int exo_ad_overlay = 0x7f0a01a6;

  @IdRes
  public static final int exo_artwork = 0x7f0a01a7;

  @IdRes
  public static final int exo_audio_track = 0x7f0a01a8;

  @IdRes
  public static final int exo_basic_controls = 0x7f0a01a9;

  @IdRes
  public static final int exo_bottom_bar = 0x7f0a01aa;

  @IdRes
  public static final int exo_buffering = 0x7f0a01ab;

  @IdRes
  public static final int exo_center_controls = 0x7f0a01ac;

  @IdRes
  public static final int exo_check = 0x7f0a01ad;

  @IdRes
  public static final int exo_content_frame = 0x7f0a01ae;

  @IdRes
  public static final int exo_controller = 0x7f0a01af;

  @IdRes
  public static final int exo_controller_placeholder = 0x7f0a01b0;

  @IdRes
  public static final int exo_controls_background = 0x7f0a01b1;

  @IdRes
  public static final int exo_duration = 0x7f0a01b2;

  @IdRes
  public static final int exo_error_message = 0x7f0a01b3;

  @IdRes
  public static final int exo_extra_controls = 0x7f0a01b4;

  @IdRes
  public static final int exo_extra_controls_scroll_view = 0x7f0a01b5;

  @IdRes
  public static final int exo_ffwd = 0x7f0a01b6;

  @IdRes
  public static final int exo_ffwd_with_amount = 0x7f0a01b7;

  @IdRes
  public static final int exo_fullscreen = 0x7f0a01b8;

  @IdRes
  public static final int exo_icon = 0x7f0a01b9;

  @IdRes
  public static final int exo_main_text = 0x7f0a01ba;

  @IdRes
  public static final int exo_minimal_controls = 0x7f0a01bb;

  @IdRes
  public static final int exo_minimal_fullscreen = 0x7f0a01bc;

  @IdRes
  public static final int exo_next = 0x7f0a01bd;

  @IdRes
  public static final int exo_overflow_hide = 0x7f0a01be;

  @IdRes
  public static final int exo_overflow_show = 0x7f0a01bf;

  @IdRes
  public static final int exo_overlay = 0x7f0a01c0;

  @IdRes
  public static final int exo_pause = 0x7f0a01c1;

  @IdRes
  public static final int exo_play = 0x7f0a01c2;

  @IdRes
  public static final int exo_play_pause = 0x7f0a01c3;

  @IdRes
  public static final int exo_playback_speed = 0x7f0a01c4;

  @IdRes
  public static final int exo_player_view = 0x7f0a01c5;

  @IdRes
  public static final int exo_position = 0x7f0a01c6;

  @IdRes
  public static final int exo_prev = 0x7f0a01c7;

  @IdRes
  public static final int exo_progress = 0x7f0a01c8;

  @IdRes
  public static final int exo_progress_placeholder = 0x7f0a01c9;

  @IdRes
  public static final int exo_repeat_toggle = 0x7f0a01ca;

  @IdRes
  public static final int exo_rew = 0x7f0a01cb;

  @IdRes
  public static final int exo_rew_with_amount = 0x7f0a01cc;

  @IdRes
  public static final int exo_settings = 0x7f0a01cd;

  @IdRes
  public static final int exo_settings_listview = 0x7f0a01ce;

  @IdRes
  public static final int exo_shuffle = 0x7f0a01cf;

  @IdRes
  public static final int exo_shutter = 0x7f0a01d0;

  @IdRes
  public static final int exo_sub_text = 0x7f0a01d1;

  @IdRes
  public static final int exo_subtitle = 0x7f0a01d2;

  @IdRes
  public static final int exo_subtitles = 0x7f0a01d3;

  @IdRes
  public static final int exo_text = 0x7f0a01d4;

  @IdRes
  public static final int exo_time = 0x7f0a01d5;

  @IdRes
  public static final int exo_track_selection_view = 0x7f0a01d6;

  @IdRes
  public static final int exo_vr = 0x7f0a01d7;

  @IdRes
  public static final int expand_activities_button = 0x7f0a01d8;

  @IdRes
  public static final int expanded_menu = 0x7f0a01d9;

  @IdRes
  public static final int fade = 0x7f0a01da;

  @IdRes
  public static final int fbContent = 0x7f0a01db;

  @IdRes
  public static final int fbIcon = 0x7f0a01dc;

  @IdRes
  public static final int fbLeftProgress = 0x7f0a01dd;

  @IdRes
  public static final int fbMessage = 0x7f0a01de;

  @IdRes
  public static final int fbNegativeAction = 0x7f0a01df;

  @IdRes
  public static final int fbPositiveAction = 0x7f0a01e0;

  @IdRes
  public static final int fbPrimaryAction = 0x7f0a01e1;

  @IdRes
  public static final int fbRightProgress = 0x7f0a01e2;

  @IdRes
  public static final int fbRoot = 0x7f0a01e3;

  @IdRes
  public static final int fbSecondaryActionContainer = 0x7f0a01e4;

  @IdRes
  public static final int fbTitle = 0x7f0a01e5;

  @IdRes
  public static final int featureProduct_image = 0x7f0a01e6;

  @IdRes
  public static final int fill = 0x7f0a01e7;

  @IdRes
  public static final int fill_horizontal = 0x7f0a01e8;

  @IdRes
  public static final int fill_vertical = 0x7f0a01e9;

  @IdRes
  public static final int filled = 0x7f0a01ea;

  @IdRes
  public static final int firstLetter_city = 0x7f0a01eb;

  @IdRes
  public static final int firstLetter_province = 0x7f0a01ec;

  @IdRes
  public static final int firstLetter_specialties = 0x7f0a01ed;

  @IdRes
  public static final int fit = 0x7f0a01ee;

  @IdRes
  public static final int fitBottomStart = 0x7f0a01ef;

  @IdRes
  public static final int fitCenter = 0x7f0a01f0;

  @IdRes
  public static final int fitEnd = 0x7f0a01f1;

  @IdRes
  public static final int fitStart = 0x7f0a01f2;

  @IdRes
  public static final int fitToContents = 0x7f0a01f3;

  @IdRes
  public static final int fitXY = 0x7f0a01f4;

  @IdRes
  public static final int fixed = 0x7f0a01f5;

  @IdRes
  public static final int fixed_height = 0x7f0a01f6;

  @IdRes
  public static final int fixed_width = 0x7f0a01f7;

  @IdRes
  public static final int fl_offer_image = 0x7f0a01f8;

  @IdRes
  public static final int flip = 0x7f0a01f9;

  @IdRes
  public static final int floating = 0x7f0a01fa;

  @IdRes
  public static final int focusCrop = 0x7f0a01fb;

  @IdRes
  public static final int forever = 0x7f0a01fc;

  @IdRes
  public static final int fragmentAboutUs_iv_back = 0x7f0a01fd;

  @IdRes
  public static final int fragmentAboutUs_webview = 0x7f0a01fe;

  @IdRes
  public static final int fragmentAccount_SKV_progressBar = 0x7f0a01ff;

  @IdRes
  public static final int fragmentAccount_btn_submit = 0x7f0a0200;

  @IdRes
  public static final int fragmentAccount_edt_address = 0x7f0a0201;

  @IdRes
  public static final int fragmentAccount_edt_firstName = 0x7f0a0202;

  @IdRes
  public static final int fragmentAccount_edt_lastName = 0x7f0a0203;

  @IdRes
  public static final int fragmentAccount_edt_postalCode = 0x7f0a0204;

  @IdRes
  public static final int fragmentAccount_iv_back = 0x7f0a0205;

  @IdRes
  public static final int fragmentAccount_loading = 0x7f0a0206;

  @IdRes
  public static final int fragmentAccount_rl_city = 0x7f0a0207;

  @IdRes
  public static final int fragmentAccount_rl_province = 0x7f0a0208;

  @IdRes
  public static final int fragmentAccount_rv_items = 0x7f0a0209;

  @IdRes
  public static final int fragmentAccount_tb_iconBack = 0x7f0a020a;

  @IdRes
  public static final int fragmentAccount_toolbar = 0x7f0a020b;

  @IdRes
  public static final int fragmentAccount_tv_cash = 0x7f0a020c;

  @IdRes
  public static final int fragmentAccount_tv_cityName = 0x7f0a020d;

  @IdRes
  public static final int fragmentAccount_tv_provinceName = 0x7f0a020e;

  @IdRes
  public static final int fragmentBrandList_ll_noProducts = 0x7f0a020f;

  @IdRes
  public static final int fragmentBrandList_pb = 0x7f0a0210;

  @IdRes
  public static final int fragmentBrandList_pb_footer = 0x7f0a0211;

  @IdRes
  public static final int fragmentBrandList_rv_products = 0x7f0a0212;

  @IdRes
  public static final int fragmentBrandList_tb_iconBack = 0x7f0a0213;

  @IdRes
  public static final int fragmentBrandList_tv_noProducts = 0x7f0a0214;

  @IdRes
  public static final int fragmentBrandList_tv_title = 0x7f0a0215;

  @IdRes
  public static final int fragmentCartOrder_SKV_progressBar = 0x7f0a0216;

  @IdRes
  public static final int fragmentCartOrder_SVI_order = 0x7f0a0217;

  @IdRes
  public static final int fragmentCartOrder_SVI_payment = 0x7f0a0218;

  @IdRes
  public static final int fragmentCartOrder_SVI_productList = 0x7f0a0219;

  @IdRes
  public static final int fragmentCartOrder_SVI_profile = 0x7f0a021a;

  @IdRes
  public static final int fragmentCartOrder_SVI_shipping = 0x7f0a021b;

  @IdRes
  public static final int fragmentCartOrder_ll_bottomParent = 0x7f0a021c;

  /**
   * Opens three blank finals at 0x7f0a021d–0x7f0a021f, after fragmentCartOrder_ll_bottomParent
   * (0x7f0a021c).
   */
  @IdRes
  public static final int fragmentCartOrder_ll_customerPrice;

  /**
   * Static block gives 0x7f0a021e.
   */
  @IdRes
  public static final int fragmentCartOrder_ll_shippingPrice;

  /**
   * Assigned 0x7f0a021f, one below fragmentCartOrder_loading (0x7f0a0220).
   */
  @IdRes
  public static final int fragmentCartOrder_ll_totalPrice;

  @IdRes
  public static final int fragmentCartOrder_loading = 0x7f0a0220;

  @IdRes
  public static final int fragmentCartOrder_rl_bonusPrice = 0x7f0a0221;

  @IdRes
  public static final int fragmentCartOrder_rl_payment = 0x7f0a0222;

  @IdRes
  public static final int fragmentCartOrder_rl_pdf_factor = 0x7f0a0223;

  @IdRes
  public static final int fragmentCartOrder_rv_products = 0x7f0a0224;

  @IdRes
  public static final int fragmentCartOrder_tb_iconBack = 0x7f0a0225;

  @IdRes
  public static final int fragmentCartOrder_tv_bonusPrice = 0x7f0a0226;

  @IdRes
  public static final int fragmentCartOrder_tv_orderPrice = 0x7f0a0227;

  @IdRes
  public static final int fragmentCartOrder_tv_shippingPrice = 0x7f0a0228;

  /**
   * Blank final set to 0x7f0a0229, between tv_shippingPrice (0x7f0a0228) and tv_totalPrice
   * (0x7f0a022a).
   */
  @IdRes
  public static final int fragmentCartOrder_tv_taxPrice;

  @IdRes
  public static final int fragmentCartOrder_tv_totalPrice = 0x7f0a022a;

  @IdRes
  public static final int fragmentCartPayment_SKV_progressBar = 0x7f0a022b;

  @IdRes
  public static final int fragmentCartPayment_SVI_order = 0x7f0a022c;

  @IdRes
  public static final int fragmentCartPayment_SVI_payment = 0x7f0a022d;

  @IdRes
  public static final int fragmentCartPayment_SVI_productList = 0x7f0a022e;

  @IdRes
  public static final int fragmentCartPayment_SVI_profile = 0x7f0a022f;

  @IdRes
  public static final int fragmentCartPayment_SVI_shipping = 0x7f0a0230;

  @IdRes
  public static final int fragmentCartPayment_btn_payment = 0x7f0a0231;

  @IdRes
  public static final int fragmentCartPayment_iv_bank = 0x7f0a0232;

  @IdRes
  public static final int fragmentCartPayment_ll_stepIndicator = 0x7f0a0233;

  @IdRes
  public static final int fragmentCartPayment_tb_iconBack = 0x7f0a0234;

  @IdRes
  public static final int fragmentCartPayment_toolbar = 0x7f0a0235;

  @IdRes
  public static final int fragmentCartPayment_tv_cache = 0x7f0a0236;

  @IdRes
  public static final int fragmentCartPayment_tv_title = 0x7f0a0237;

  @IdRes
  public static final int fragmentCartProduct_ll_bottom = 0x7f0a0238;

  @IdRes
  public static final int fragmentCartProduct_ll_noProducts = 0x7f0a0239;

  @IdRes
  public static final int fragmentCartProduct_ll_stepIndicator = 0x7f0a023a;

  @IdRes
  public static final int fragmentCartProduct_rl_bonus = 0x7f0a023b;

  @IdRes
  public static final int fragmentCartProduct_rl_nextStep = 0x7f0a023c;

  @IdRes
  public static final int fragmentCartProduct_rv_cartProducts = 0x7f0a023d;

  @IdRes
  public static final int fragmentCartProduct_tb_iconBack = 0x7f0a023e;

  @IdRes
  public static final int fragmentCartProduct_tb_iconRemoveAllCartProducts = 0x7f0a023f;

  @IdRes
  public static final int fragmentCartProduct_toolbar = 0x7f0a0240;

  @IdRes
  public static final int fragmentCartProduct_tv_totalPrice = 0x7f0a0241;

  @IdRes
  public static final int fragmentCartProfile_tb_iconBack = 0x7f0a0242;

  @IdRes
  public static final int fragmentCartProfile_toolbar = 0x7f0a0243;

  @IdRes
  public static final int fragmentCartShipping_tb_iconBack = 0x7f0a0244;

  @IdRes
  public static final int fragmentCartShipping_toolbar = 0x7f0a0245;

  @IdRes
  public static final int fragmentCategory_rv_categories = 0x7f0a0246;

  /**
   * Gets 0x7f0a0247 in the static block, between fragmentCategory_rv_categories (0x7f0a0246) and
   * fragmentCategory_toolbar (0x7f0a0248).
   */
  @IdRes
  public static final int fragmentCategory_tb_iconBack;

  @IdRes
  public static final int fragmentCategory_toolbar = 0x7f0a0248;

  @IdRes
  public static final int fragmentChargeList_btn_payment = 0x7f0a0249;

  @IdRes
  public static final int fragmentChargeList_iv_back = 0x7f0a024a;

  @IdRes
  public static final int fragmentChargeList_iv_coin = 0x7f0a024b;

  @IdRes
  public static final int fragmentChargeList_rl_bonus = 0x7f0a024c;

  @IdRes
  public static final int fragmentChargeList_rv_charges = 0x7f0a024d;

  @IdRes
  public static final int fragmentChargeList_tv_bonus = 0x7f0a024e;

  @IdRes
  public static final int fragmentChargeList_tv_cash = 0x7f0a024f;

  @IdRes
  public static final int fragmentCity_edt_searchInput = 0x7f0a0250;

  @IdRes
  public static final int fragmentCity_rv = 0x7f0a0251;

  @IdRes
  public static final int fragmentCounter_ll_submit = 0x7f0a0252;

  @IdRes
  public static final int fragmentCounter_rv_values = 0x7f0a0253;

  /**
   * First of three blank finals at 0x7f0a0254–0x7f0a0256, directly after fragmentCounter_rv_values
   * (0x7f0a0253).
   */
  @IdRes
  public static final int fragmentEditProfile_btn_saveProfile;

  /**
   * Static block value 0x7f0a0255.
   */
  @IdRes
  public static final int fragmentEditProfile_btn_select_medical_system_card_image;

  /**
   * Assigned 0x7f0a0256, one below the inline fragmentEditProfile_edt_address (0x7f0a0257).
   */
  @IdRes
  public static final int fragmentEditProfile_btn_select_national_card_image;

  @IdRes
  public static final int fragmentEditProfile_edt_address = 0x7f0a0257;

  @IdRes
  public static final int fragmentEditProfile_edt_firstName = 0x7f0a0258;

  @IdRes
  public static final int fragmentEditProfile_edt_lastName = 0x7f0a0259;

  /**
   * Blank final set to 0x7f0a025a, after edt_lastName (0x7f0a0259).
   */
  @IdRes
  public static final int fragmentEditProfile_edt_medical_system_code;

  /**
   * Gets 0x7f0a025b, one below edt_nid_code (0x7f0a025c).
   */
  @IdRes
  public static final int fragmentEditProfile_edt_national_code;

  @IdRes
  public static final int fragmentEditProfile_edt_nid_code = 0x7f0a025c;

  /**
   * Assigned 0x7f0a025d, between edt_nid_code and edt_postalCode (0x7f0a025e).
   */
  @IdRes
  public static final int fragmentEditProfile_edt_phone;

  @IdRes
  public static final int fragmentEditProfile_edt_postalCode = 0x7f0a025e;

  /**
   * Receives 0x7f0a025f from the static block.
   */
  @IdRes
  public static final int fragmentEditProfile_imv_medical_system_card_image;

  /**
   * Static block sets 0x7f0a0260; fragmentEditProfile_iv_back follows inline at 0x7f0a0261.
   */
  @IdRes
  public static final int fragmentEditProfile_imv_national_card_image;

  @IdRes
  public static final int fragmentEditProfile_iv_back = 0x7f0a0261;

  @IdRes
  public static final int fragmentEditProfile_iv_dismiss_dialog = 0x7f0a0262;

  /**
   * Starts three blank finals at 0x7f0a0263–0x7f0a0265, after iv_dismiss_dialog (0x7f0a0262).
   */
  @IdRes
  public static final int fragmentEditProfile_ll_images;

  /**
   * Gets 0x7f0a0264; not usable as a switch case label, unlike fragmentHome_loading.
   */
  @IdRes
  public static final int fragmentEditProfile_loading;

  /**
   * Assigned 0x7f0a0265, one below rl_city (0x7f0a0266).
   */
  @IdRes
  public static final int fragmentEditProfile_rl_birthday;

  @IdRes
  public static final int fragmentEditProfile_rl_city = 0x7f0a0266;

  /**
   * Static block value 0x7f0a0267, between rl_city and rl_province (0x7f0a0268).
   */
  @IdRes
  public static final int fragmentEditProfile_rl_expertise;

  @IdRes
  public static final int fragmentEditProfile_rl_province = 0x7f0a0268;

  @IdRes
  public static final int fragmentEditProfile_scrollView = 0x7f0a0269;

  /**
   * Blank final given 0x7f0a026a, between scrollView (0x7f0a0269) and toolbar (0x7f0a026b).
   */
  @IdRes
  public static final int fragmentEditProfile_tl_docSlider;

  @IdRes
  public static final int fragmentEditProfile_toolbar = 0x7f0a026b;

  /**
   * Assigned 0x7f0a026c, just above fragmentEditProfile_toolbar.
   */
  @IdRes
  public static final int fragmentEditProfile_tv_birthdayName;

  @IdRes
  public static final int fragmentEditProfile_tv_cityName = 0x7f0a026d;

  /**
   * First of three blank finals at 0x7f0a026e–0x7f0a0270, after tv_cityName (0x7f0a026d).
   */
  @IdRes
  public static final int fragmentEditProfile_tv_expertiseName;

  /**
   * Static block gives 0x7f0a026f.
   */
  @IdRes
  public static final int fragmentEditProfile_tv_medical_system_card_image_title;

  /**
   * Gets 0x7f0a0270, one below tv_provinceName (0x7f0a0271).
   */
  @IdRes
  public static final int fragmentEditProfile_tv_national_card_image_title;

  @IdRes
  public static final int fragmentEditProfile_tv_provinceName = 0x7f0a0271;

  /**
   * Assigned 0x7f0a0272, the last EditProfile slot before
   * fragmentFavoriteProductList_ll_noFavorites (0x7f0a0273).
   */
  @IdRes
  public static final int fragmentEditProfile_vp_docSlider;

  @IdRes
  public static final int fragmentFavoriteProductList_ll_noFavorites = 0x7f0a0273;

  @IdRes
  public static final int fragmentFavoriteProductList_rv_products = 0x7f0a0274;

  @IdRes
  public static final int fragmentFavorite_iconSwitchLayout = 0x7f0a0275;

  @IdRes
  public static final int fragmentFavorite_iv_back = 0x7f0a0276;

  @IdRes
  public static final int fragmentFavorite_rv_products = 0x7f0a0277;

  @IdRes
  public static final int fragmentFavorite_tabLayout = 0x7f0a0278;

  @IdRes
  public static final int fragmentFavorite_tb_iconBack = 0x7f0a0279;

  @IdRes
  public static final int fragmentFavorite_toolbar = 0x7f0a027a;

  @IdRes
  public static final int fragmentFavorite_tv_title = 0x7f0a027b;

  @IdRes
  public static final int fragmentFavorite_viewPager = 0x7f0a027c;

  @IdRes
  public static final int fragmentHistory_iv_back = 0x7f0a027d;

  @IdRes
  public static final int fragmentHistory_noOrders = 0x7f0a027e;

  @IdRes
  public static final int fragmentHistory_progressBar = 0x7f0a027f;

  @IdRes
  public static final int fragmentHistory_rv_orders = 0x7f0a0280;

  @IdRes
  public static final int fragmentHistory_toolbar = 0x7f0a0281;

  @IdRes
  public static final int fragmentHome_appBarLayout = 0x7f0a0282;

  @IdRes
  public static final int fragmentHome_error = 0x7f0a0283;

  @IdRes
  public static final int fragmentHome_loading = 0x7f0a0284;

  @IdRes
  public static final int fragmentHome_parallaxNestedScrollView = 0x7f0a0285;

  /**
   * Opens six blank finals at 0x7f0a0286–0x7f0a028b, after fragmentHome_parallaxNestedScrollView
   * (0x7f0a0285).
   */
  @IdRes
  public static final int fragmentHome_rl_best_installments_products;

  /**
   * Static block value 0x7f0a0287.
   */
  @IdRes
  public static final int fragmentHome_rl_best_offer_products;

  /**
   * Assigned 0x7f0a0288; a different id from activityMain_rl_best_seller_products (0x7f0a006f).
   */
  @IdRes
  public static final int fragmentHome_rl_best_seller_products;

  /**
   * Gets 0x7f0a0289.
   */
  @IdRes
  public static final int fragmentHome_rl_brands;

  /**
   * Receives 0x7f0a028a.
   */
  @IdRes
  public static final int fragmentHome_rl_newest_products;

  /**
   * Ends the run at 0x7f0a028b, one below fragmentHome_rv_banners (0x7f0a028c).
   */
  @IdRes
  public static final int fragmentHome_rl_special_products;

  @IdRes
  public static final int fragmentHome_rv_banners = 0x7f0a028c;

  /**
   * Blank final set to 0x7f0a028d, between rv_banners and rv_categories (0x7f0a028e).
   */
  @IdRes
  public static final int fragmentHome_rv_brands;

  @IdRes
  public static final int fragmentHome_rv_categories = 0x7f0a028e;

  @IdRes
  public static final int fragmentHome_rv_featuredProduct_advertisements = 0x7f0a028f;

  @IdRes
  public static final int fragmentHome_rv_featuredProduct_best_seller = 0x7f0a0290;

  @IdRes
  public static final int fragmentHome_rv_featuredProduct_installments_seller = 0x7f0a0291;

  @IdRes
  public static final int fragmentHome_rv_featuredProduct_newest = 0x7f0a0292;

  @IdRes
  public static final int fragmentHome_rv_featuredProduct_offer_seller = 0x7f0a0293;

  @IdRes
  public static final int fragmentHome_tb_iconDrawer = 0x7f0a0294;

  @IdRes
  public static final int fragmentHome_tl_advbox1_Slider = 0x7f0a0295;

  @IdRes
  public static final int fragmentHome_tl_advbox2_Slider = 0x7f0a0296;

  @IdRes
  public static final int fragmentHome_tl_mainSlider = 0x7f0a0297;

  @IdRes
  public static final int fragmentHome_vp_advbox1_Slider = 0x7f0a0298;

  @IdRes
  public static final int fragmentHome_vp_advbox2_Slider = 0x7f0a0299;

  @IdRes
  public static final int fragmentHome_vp_mainSlider = 0x7f0a029a;

  @IdRes
  public static final int fragmentMainCategory_iv_back = 0x7f0a029b;

  @IdRes
  public static final int fragmentNextShoppingList_ll_noFavorites = 0x7f0a029c;

  @IdRes
  public static final int fragmentNextShoppingList_rv_products = 0x7f0a029d;

  @IdRes
  public static final int fragmentOrderHistoryDetail_iv_back = 0x7f0a029e;

  @IdRes
  public static final int fragmentOrderHistoryDetail_iv_more = 0x7f0a029f;

  @IdRes
  public static final int fragmentOrderHistoryDetail_ll_footer = 0x7f0a02a0;

  @IdRes
  public static final int fragmentOrderHistoryDetail_rv_orders = 0x7f0a02a1;

  @IdRes
  public static final int fragmentOrderHistoryDetail_toolbar = 0x7f0a02a2;

  /**
   * Static block assigns 0x7f0a02a3, between the toolbar (0x7f0a02a2) and tv_shippingPrice
   * (0x7f0a02a4).
   */
  @IdRes
  public static final int fragmentOrderHistoryDetail_tv_discount_price;

  @IdRes
  public static final int fragmentOrderHistoryDetail_tv_shippingPrice = 0x7f0a02a4;

  @IdRes
  public static final int fragmentOrderHistoryDetail_tv_totalPrice = 0x7f0a02a5;

  /**
   * First of three blank finals at 0x7f0a02a6–0x7f0a02a8, after
   * fragmentOrderHistoryDetail_tv_totalPrice (0x7f0a02a5).
   */
  @IdRes
  public static final int fragmentProductDescription_rv_items;

  /**
   * Gets 0x7f0a02a7; a different id from activityProductDetail_btn_addToCartBasket (0x7f0a007d).
   */
  @IdRes
  public static final int fragmentProductDetail_btn_addToCartBasket;

  /**
   * Assigned 0x7f0a02a8, one below btn_retry (0x7f0a02a9).
   */
  @IdRes
  public static final int fragmentProductDetail_btn_only_doctor;

  @IdRes
  public static final int fragmentProductDetail_btn_retry = 0x7f0a02a9;

  @IdRes
  public static final int fragmentProductDetail_iconCart = 0x7f0a02aa;

  @IdRes
  public static final int fragmentProductDetail_iv_arrow_comments = 0x7f0a02ab;

  @IdRes
  public static final int fragmentProductDetail_iv_available_product = 0x7f0a02ac;

  @IdRes
  public static final int fragmentProductDetail_iv_editCounter = 0x7f0a02ad;

  @IdRes
  public static final int fragmentProductDetail_iv_favorite = 0x7f0a02ae;

  @IdRes
  public static final int fragmentProductDetail_iv_files = 0x7f0a02af;

  /**
   * Blank final given 0x7f0a02b0, after iv_files (0x7f0a02af).
   */
  @IdRes
  public static final int fragmentProductDetail_iv_share;

  /**
   * Static block value 0x7f0a02b1, one below ll_noProduct (0x7f0a02b2).
   */
  @IdRes
  public static final int fragmentProductDetail_layout;

  @IdRes
  public static final int fragmentProductDetail_ll_noProduct = 0x7f0a02b2;

  @IdRes
  public static final int fragmentProductDetail_ll_retry = 0x7f0a02b3;

  @IdRes
  public static final int fragmentProductDetail_loading = 0x7f0a02b4;

  /**
   * Gets 0x7f0a02b5, between loading (0x7f0a02b4) and pageIndicatorView (0x7f0a02b6).
   */
  @IdRes
  public static final int fragmentProductDetail_nestedScrollView;

  @IdRes
  public static final int fragmentProductDetail_pageIndicatorView = 0x7f0a02b6;

  @IdRes
  public static final int fragmentProductDetail_rb_productRatingBar = 0x7f0a02b7;

  @IdRes
  public static final int fragmentProductDetail_rl_slider = 0x7f0a02b8;

  @IdRes
  public static final int fragmentProductDetail_rv_breadcrumb = 0x7f0a02b9;

  @IdRes
  public static final int fragmentProductDetail_rv_offers = 0x7f0a02ba;

  @IdRes
  public static final int fragmentProductDetail_rv_relatedProducts = 0x7f0a02bb;

  /**
   * Assigned 0x7f0a02bc, between rv_relatedProducts (0x7f0a02bb) and tl (0x7f0a02bd); "tb_" sorts
   * before "tl" because 'b' precedes 'l'.
   */
  @IdRes
  public static final int fragmentProductDetail_tb_tv_productName;

  @IdRes
  public static final int fragmentProductDetail_tl = 0x7f0a02bd;

  @IdRes
  public static final int fragmentProductDetail_toolbar = 0x7f0a02be;

  /**
   * Static block sets 0x7f0a02bf, between toolbar (0x7f0a02be) and tv_currentPrice (0x7f0a02c0).
   */
  @IdRes
  public static final int fragmentProductDetail_tv_basket_title;

  @IdRes
  public static final int fragmentProductDetail_tv_currentPrice = 0x7f0a02c0;

  @IdRes
  public static final int fragmentProductDetail_tv_discountPercent = 0x7f0a02c1;

  @IdRes
  public static final int fragmentProductDetail_tv_previousPrice = 0x7f0a02c2;

  @IdRes
  public static final int fragmentProductDetail_tv_productCount = 0x7f0a02c3;

  @IdRes
  public static final int fragmentProductDetail_tv_productName = 0x7f0a02c4;

  @IdRes
  public static final int fragmentProductDetail_tv_productTotalRate = 0x7f0a02c5;

  /**
   * Blank final given 0x7f0a02c6, between tv_productTotalRate (0x7f0a02c5) and tv_relatedProducts
   * (0x7f0a02c7).
   */
  @IdRes
  public static final int fragmentProductDetail_tv_quantity;

  @IdRes
  public static final int fragmentProductDetail_tv_relatedProducts = 0x7f0a02c7;

  @IdRes
  public static final int fragmentProductDetail_tv_tax = 0x7f0a02c8;

  @IdRes
  public static final int fragmentProductDetail_view_productRate = 0x7f0a02c9;

  /**
   * Gets 0x7f0a02ca, between view_productRate (0x7f0a02c9) and vp (0x7f0a02cb).
   */
  @IdRes
  public static final int fragmentProductDetail_view_review;

  @IdRes
  public static final int fragmentProductDetail_vp = 0x7f0a02cb;

  @IdRes
  public static final int fragmentProductDetail_vp_slider = 0x7f0a02cc;

  @IdRes
  public static final int fragmentProductList_fab_sort = 0x7f0a02cd;

  @IdRes
  public static final int fragmentProductList_ll_noProducts = 0x7f0a02ce;

  @IdRes
  public static final int fragmentProductList_pb = 0x7f0a02cf;

  /**
   * Assigned 0x7f0a02d0, between fragmentProductList_pb (0x7f0a02cf) and rv_products (0x7f0a02d1).
   */
  @IdRes
  public static final int fragmentProductList_pb_footer;

  @IdRes
  public static final int fragmentProductList_rv_products = 0x7f0a02d1;

  @IdRes
  public static final int fragmentProductList_rv_subCategories = 0x7f0a02d2;

  @IdRes
  public static final int fragmentProductList_tb_iconBack = 0x7f0a02d3;

  @IdRes
  public static final int fragmentProductList_tb_iconSwitchLayout = 0x7f0a02d4;

  @IdRes
  public static final int fragmentProductList_tv_noProducts = 0x7f0a02d5;

  @IdRes
  public static final int fragmentProductList_tv_title = 0x7f0a02d6;

  @IdRes
  public static final int fragmentProductPhoto_iv_back = 0x7f0a02d7;

  @IdRes
  public static final int fragmentProductPhoto_tb = 0x7f0a02d8;

  @IdRes
  public static final int fragmentProductPhoto_tl_indicator = 0x7f0a02d9;

  @IdRes
  public static final int fragmentProductPhoto_tv_productName = 0x7f0a02da;

  @IdRes
  public static final int fragmentProductPhoto_vp_slider = 0x7f0a02db;

  @IdRes
  public static final int fragmentProductPreviewText_tv_productPreviewText = 0x7f0a02dc;

  @IdRes
  public static final int fragmentProfileDetail_fab_editProfile = 0x7f0a02dd;

  @IdRes
  public static final int fragmentProfileDetail_iv_back = 0x7f0a02de;

  @IdRes
  public static final int fragmentProfileDetail_toolbar = 0x7f0a02df;

  @IdRes
  public static final int fragmentProfileDetail_tv_address = 0x7f0a02e0;

  @IdRes
  public static final int fragmentProfileDetail_tv_address_title = 0x7f0a02e1;

  @IdRes
  public static final int fragmentProfileDetail_tv_birthday = 0x7f0a02e2;

  @IdRes
  public static final int fragmentProfileDetail_tv_city = 0x7f0a02e3;

  @IdRes
  public static final int fragmentProfileDetail_tv_expertise = 0x7f0a02e4;

  @IdRes
  public static final int fragmentProfileDetail_tv_firstName = 0x7f0a02e5;

  @IdRes
  public static final int fragmentProfileDetail_tv_lastName = 0x7f0a02e6;

  @IdRes
  public static final int fragmentProfileDetail_tv_medical_card = 0x7f0a02e7;

  @IdRes
  public static final int fragmentProfileDetail_tv_national_card = 0x7f0a02e8;

  @IdRes
  public static final int fragmentProfileDetail_tv_phone = 0x7f0a02e9;

  @IdRes
  public static final int fragmentProfileDetail_tv_postalCode = 0x7f0a02ea;

  @IdRes
  public static final int fragmentProfileDetail_tv_province = 0x7f0a02eb;

  @IdRes
  public static final int fragmentProfileDetail_viewLoading = 0x7f0a02ec;

  @IdRes
  public static final int fragmentProfile_SKV_progressBar = 0x7f0a02ed;

  @IdRes
  public static final int fragmentProfile_ll_bottomLayout = 0x7f0a02ee;

  @IdRes
  public static final int fragmentProfile_loading = 0x7f0a02ef;

  @IdRes
  public static final int fragmentProfile_rl_editProfile = 0x7f0a02f0;

  @IdRes
  public static final int fragmentProfile_rl_saveProfile = 0x7f0a02f1;

  @IdRes
  public static final int fragmentProfile_scrollView = 0x7f0a02f2;

  @IdRes
  public static final int fragmentProfile_tv_address = 0x7f0a02f3;

  @IdRes
  public static final int fragmentProfile_tv_city = 0x7f0a02f4;

  @IdRes
  public static final int fragmentProfile_tv_fullname = 0x7f0a02f5;

  @IdRes
  public static final int fragmentProfile_tv_postal_code = 0x7f0a02f6;

  @IdRes
  public static final int fragmentProfile_tv_province = 0x7f0a02f7;

  @IdRes
  public static final int fragmentProvince_edt_searchInput = 0x7f0a02f8;

  @IdRes
  public static final int fragmentProvince_rv = 0x7f0a02f9;

  /**
   * Static block value 0x7f0a02fa, between fragmentProvince_rv (0x7f0a02f9) and
   * fragmentSearch_cb_allCategories (0x7f0a02fb).
   */
  @IdRes
  public static final int fragmentScanner_iconBack;

  @IdRes
  public static final int fragmentSearch_cb_allCategories = 0x7f0a02fb;

  @IdRes
  public static final int fragmentSearch_edt_search = 0x7f0a02fc;

  @IdRes
  public static final int fragmentSearch_fab_doSearch = 0x7f0a02fd;

  @IdRes
  public static final int fragmentSearch_iconBack = 0x7f0a02fe;

  /**
   * Blank final set to 0x7f0a02ff, after fragmentSearch_iconBack (0x7f0a02fe).
   */
  @IdRes
  public static final int fragmentSearch_iconBarcode;

  /**
   * Gets 0x7f0a0300, one below fragmentSearch_nestedScrollView (0x7f0a0301).
   */
  @IdRes
  public static final int fragmentSearch_iv_speech;

  @IdRes
  public static final int fragmentSearch_nestedScrollView = 0x7f0a0301;

  @IdRes
  public static final int fragmentSearch_rv_categories = 0x7f0a0302;

  @IdRes
  public static final int fragmentSearch_toolbar = 0x7f0a0303;

  @IdRes
  public static final int fragmentShippingAcceptRule_cb = 0x7f0a0304;

  @IdRes
  public static final int fragmentShipping_ll_bottomLayout = 0x7f0a0305;

  @IdRes
  public static final int fragmentShipping_ll_peyk = 0x7f0a0306;

  @IdRes
  public static final int fragmentShipping_loading = 0x7f0a0307;

  @IdRes
  public static final int fragmentShipping_rl_checkout = 0x7f0a0308;

  @IdRes
  public static final int fragmentShipping_rl_peyk = 0x7f0a0309;

  @IdRes
  public static final int fragmentShipping_rv_shippingList = 0x7f0a030a;

  @IdRes
  public static final int fragmentShipping_slidingLayout = 0x7f0a030b;

  @IdRes
  public static final int fragmentShipping_tv_date = 0x7f0a030c;

  @IdRes
  public static final int fragmentShipping_tv_time = 0x7f0a030d;

  @IdRes
  public static final int fragmentSort_radioGroup = 0x7f0a030e;

  @IdRes
  public static final int fragmentSort_rb_ascPrice = 0x7f0a030f;

  @IdRes
  public static final int fragmentSort_rb_bestSeller = 0x7f0a0310;

  @IdRes
  public static final int fragmentSort_rb_descPrice = 0x7f0a0311;

  @IdRes
  public static final int fragmentSort_rb_latestProducts = 0x7f0a0312;

  /**
   * First of two blank finals at 0x7f0a0313–0x7f0a0314, after fragmentSort_rb_latestProducts
   * (0x7f0a0312).
   */
  @IdRes
  public static final int fragmentSpecialties_edt_searchInput;

  /**
   * Assigned 0x7f0a0314, one below fragmentSubmitComment_btn_submitRate (0x7f0a0315).
   */
  @IdRes
  public static final int fragmentSpecialties_rv;

  @IdRes
  public static final int fragmentSubmitComment_btn_submitRate = 0x7f0a0315;

  @IdRes
  public static final int fragmentSubmitComment_editText = 0x7f0a0316;

  @IdRes
  public static final int fragmentSubmitComment_header = 0x7f0a0317;

  @IdRes
  public static final int fragmentSubmitComment_iv_dismiss_dialog = 0x7f0a0318;

  @IdRes
  public static final int fragmentSubmitComment_progressBar = 0x7f0a0319;

  @IdRes
  public static final int fragmentSubmitRate_btn_submitRate = 0x7f0a031a;

  @IdRes
  public static final int fragmentSubmitRate_header = 0x7f0a031b;

  @IdRes
  public static final int fragmentSubmitRate_iv_dismiss_dialog = 0x7f0a031c;

  @IdRes
  public static final int fragmentSubmitRate_progressBar = 0x7f0a031d;

  @IdRes
  public static final int fragmentSubmitRate_ratingBar = 0x7f0a031e;

  @IdRes
  public static final int fragment_container_view_tag = 0x7f0a031f;

  @IdRes
  public static final int ghost_view = 0x7f0a0320;

  @IdRes
  public static final int ghost_view_holder = 0x7f0a0321;

  @IdRes
  public static final int glide_custom_view_target_tag = 0x7f0a0322;

  @IdRes
  public static final int gone = 0x7f0a0323;

  @IdRes
  public static final int graph = 0x7f0a0324;

  @IdRes
  public static final int graph_wrap = 0x7f0a0325;

  @IdRes
  public static final int group_divider = 0x7f0a0326;

  @IdRes
  public static final int grouping = 0x7f0a0327;

  @IdRes
  public static final int groups = 0x7f0a0328;

  @IdRes
  public static final int guideline = 0x7f0a0329;

  @IdRes
  public static final int header = 0x7f0a032a;

  @IdRes
  public static final int header_title = 0x7f0a032b;

  @IdRes
  public static final int hideable = 0x7f0a032c;

  @IdRes
  public static final int home = 0x7f0a032d;

  @IdRes
  public static final int homeAsUp = 0x7f0a032e;

  @IdRes
  public static final int honorRequest = 0x7f0a032f;

  @IdRes
  public static final int horizontal = 0x7f0a0330;

  @IdRes
  public static final int horizontal_counter = 0x7f0a0331;

  @IdRes
  public static final int horizontal_only = 0x7f0a0332;

  /**
   * Static block gives 0x7f0a0333, between horizontal_only (0x7f0a0332) and icon (0x7f0a0334).
   */
  @IdRes
  public static final int ic_send;

  @IdRes
  public static final int icon = 0x7f0a0334;

  @IdRes
  public static final int icon_group = 0x7f0a0335;

  @IdRes
  public static final int icon_only = 0x7f0a0336;

  @IdRes
  public static final int icon_search = 0x7f0a0337;

  @IdRes
  public static final int iconsOnly = 0x7f0a0338;

  @IdRes
  public static final int ifRoom = 0x7f0a0339;

  @IdRes
  public static final int ignore = 0x7f0a033a;

  @IdRes
  public static final int ignoreRequest = 0x7f0a033b;

  @IdRes
  public static final int image = 0x7f0a033c;

  /**
   * Blank final set to 0x7f0a033d, between image (0x7f0a033c) and imageView2 (0x7f0a033e).
   */
  @IdRes
  public static final int imageView;

  @IdRes
  public static final int imageView2 = 0x7f0a033e;

  @IdRes
  public static final int imageView3 = 0x7f0a033f;

  /**
   * Gets 0x7f0a0340, between imageView3 (0x7f0a033f) and img_container (0x7f0a0341).
   */
  @IdRes
  public static final int img_company;

  @IdRes
  public static final int img_container = 0x7f0a0341;

  /**
   * Assigned 0x7f0a0342, between img_container and immediateStop (0x7f0a0343).
   */
  @IdRes
  public static final int img_product;

  @IdRes
  public static final int immediateStop = 0x7f0a0343;

  @IdRes
  public static final int imv_close = 0x7f0a0344;

  @IdRes
  public static final int imv_profile = 0x7f0a0345;

  /**
   * Static block value 0x7f0a0346, between imv_profile (0x7f0a0345) and included (0x7f0a0347).
   */
  @IdRes
  public static final int imv_tag;

  @IdRes
  public static final int included = 0x7f0a0347;

  @IdRes
  public static final int info = 0x7f0a0348;

  @IdRes
  public static final int invisible = 0x7f0a0349;

  @IdRes
  public static final int inward = 0x7f0a034a;

  @IdRes
  public static final int italic = 0x7f0a034b;

  @IdRes
  public static final int item1 = 0x7f0a034c;

  @IdRes
  public static final int item2 = 0x7f0a034d;

  @IdRes
  public static final int item3 = 0x7f0a034e;

  @IdRes
  public static final int item4 = 0x7f0a034f;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 0x7f0a0350;

  /**
   * Blank final given 0x7f0a0351; the capital B places it before iv_download, since 'B' sorts
   * before 'd'.
   */
  @IdRes
  public static final int iv_Back;

  /**
   * Gets 0x7f0a0352, one below jumpToEnd (0x7f0a0353).
   */
  @IdRes
  public static final int iv_download;

  @IdRes
  public static final int jumpToEnd = 0x7f0a0353;

  @IdRes
  public static final int jumpToStart = 0x7f0a0354;

  @IdRes
  public static final int labeled = 0x7f0a0355;

  @IdRes
  public static final int layout = 0x7f0a0356;

  @IdRes
  public static final int layout_toolbar_account_actionbar = 0x7f0a0357;

  @IdRes
  public static final int layout_toolbar_cart_product_list_actionbar = 0x7f0a0358;

  @IdRes
  public static final int layout_toolbar_charge_list_actionbar = 0x7f0a0359;

  @IdRes
  public static final int layout_toolbar_fragment_favorite_action_bar = 0x7f0a035a;

  @IdRes
  public static final int layout_toolbar_product_detail_actionbar = 0x7f0a035b;

  @IdRes
  public static final int layout_toolbar_product_list_action_bar = 0x7f0a035c;

  @IdRes
  public static final int lblMsgFrom = 0x7f0a035d;

  @IdRes
  public static final int left = 0x7f0a035e;

  /**
   * A separate value from left_to_right (0x7f0a0360); despite the similar names the two ids are
   * not interchangeable.
   */
  @IdRes
  public static final int leftToRight = 0x7f0a035f;

  @IdRes
  public static final int left_to_right = 0x7f0a0360;

  @IdRes
  public static final int light = 0x7f0a0361;

  @IdRes
  public static final int line1 = 0x7f0a0362;

  @IdRes
  public static final int line3 = 0x7f0a0363;

  @IdRes
  public static final int linear = 0x7f0a0364;

  @IdRes
  public static final int linearLayout = 0x7f0a0365;

  @IdRes
  public static final int linearLayout2 = 0x7f0a0366;

  @IdRes
  public static final int linearLayout3 = 0x7f0a0367;

  @IdRes
  public static final int linearLayout4 = 0x7f0a0368;

  @IdRes
  public static final int linearLayout5 = 0x7f0a0369;

  @IdRes
  public static final int linearLayout6 = 0x7f0a036a;

  @IdRes
  public static final int listMode = 0x7f0a036b;

  @IdRes
  public static final int list_item = 0x7f0a036c;

  @IdRes
  public static final int llDeliveryTime = 0x7f0a036d;

  @IdRes
  public static final int ll_header = 0x7f0a036e;

  @IdRes
  public static final int ll_properties_parent = 0x7f0a036f;

  @IdRes
  public static final int ll_step = 0x7f0a0370;

  @IdRes
  public static final int ll_title = 0x7f0a0371;

  @IdRes
  public static final int loadingProgressBar = 0x7f0a0372;

  /**
   * Opens nine lyt_ blank finals, 0x7f0a0373 through 0x7f0a037b, after loadingProgressBar
   * (0x7f0a0372).
   */
  @IdRes
  public static final int lyt_brands;

  /**
   * Static block value 0x7f0a0374.
   */
  @IdRes
  public static final int lyt_discount;

  /**
   * Assigned 0x7f0a0375.
   */
  @IdRes
  public static final int lyt_installment;

  /**
   * Gets 0x7f0a0376; a different id from spn_loading (0x7f0a0480) and sk_loading (0x7f0a0468).
   */
  @IdRes
  public static final int lyt_loading;

  /**
   * Receives 0x7f0a0377; a separate value from both mainLayout and main_layout.
   */
  @IdRes
  public static final int lyt_main;

  /**
   * Static block sets 0x7f0a0378.
   */
  @IdRes
  public static final int lyt_newest;

  /**
   * Assigned 0x7f0a0379.
   */
  @IdRes
  public static final int lyt_offers;

  /**
   * Gets 0x7f0a037a.
   */
  @IdRes
  public static final int lyt_payment_details;

  /**
   * Ends the run at 0x7f0a037b, one below mainLayout (0x7f0a037c).
   */
  @IdRes
  public static final int lyt_send;

  @IdRes
  public static final int mainLayout = 0x7f0a037c;

  @IdRes
  public static final int main_layout = 0x7f0a037d;

  /**
   * Blank final set to 0x7f0a037e, between main_layout (0x7f0a037d) and
   * markwon_drawables_scheduler (0x7f0a037f).
   */
  @IdRes
  public static final int main_scroll;

  @IdRes
  public static final int markwon_drawables_scheduler = 0x7f0a037f;

  @IdRes
  public static final int markwon_drawables_scheduler_last_text_hashcode = 0x7f0a0380;

  @IdRes
  public static final int masked = 0x7f0a0381;

  @IdRes
  public static final int match_constraint = 0x7f0a0382;

  @IdRes
  public static final int match_parent = 0x7f0a0383;

  @IdRes
  public static final int material_clock_display = 0x7f0a0384;

  @IdRes
  public static final int material_clock_face = 0x7f0a0385;

  @IdRes
  public static final int material_clock_hand = 0x7f0a0386;

  @IdRes
  public static final int material_clock_period_am_button = 0x7f0a0387;

  @IdRes
  public static final int material_clock_period_pm_button = 0x7f0a0388;

  @IdRes
  public static final int material_clock_period_toggle = 0x7f0a0389;

  @IdRes
  public static final int material_hour_text_input = 0x7f0a038a;

  @IdRes
  public static final int material_hour_tv = 0x7f0a038b;

  @IdRes
  public static final int material_label = 0x7f0a038c;

  @IdRes
  public static final int material_minute_text_input = 0x7f0a038d;

  @IdRes
  public static final int material_minute_tv = 0x7f0a038e;

  @IdRes
  public static final int material_textinput_timepicker = 0x7f0a038f;

  @IdRes
  public static final int material_timepicker_cancel_button = 0x7f0a0390;

  @IdRes
  public static final int material_timepicker_container = 0x7f0a0391;

  @IdRes
  public static final int material_timepicker_edit_text = 0x7f0a0392;

  @IdRes
  public static final int material_timepicker_mode_button = 0x7f0a0393;

  @IdRes
  public static final int material_timepicker_ok_button = 0x7f0a0394;

  @IdRes
  public static final int material_timepicker_view = 0x7f0a0395;

  @IdRes
  public static final int material_value_index = 0x7f0a0396;

  @IdRes
  public static final int media_actions = 0x7f0a0397;

  @IdRes
  public static final int media_controller_compat_view_tag = 0x7f0a0398;

  @IdRes
  public static final int message = 0x7f0a0399;

  @IdRes
  public static final int middle = 0x7f0a039a;

  @IdRes
  public static final int mini = 0x7f0a039b;

  @IdRes
  public static final int minus = 0x7f0a039c;

  @IdRes
  public static final int monthNumberPicker = 0x7f0a039d;

  @IdRes
  public static final int month_grid = 0x7f0a039e;

  @IdRes
  public static final int month_navigation_bar = 0x7f0a039f;

  @IdRes
  public static final int month_navigation_fragment_toggle = 0x7f0a03a0;

  @IdRes
  public static final int month_navigation_next = 0x7f0a03a1;

  @IdRes
  public static final int month_navigation_previous = 0x7f0a03a2;

  @IdRes
  public static final int month_title = 0x7f0a03a3;

  @IdRes
  public static final int motion_base = 0x7f0a03a4;

  @IdRes
  public static final int mtrl_anchor_parent = 0x7f0a03a5;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a03a6;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 0x7f0a03a7;

  @IdRes
  public static final int mtrl_calendar_frame = 0x7f0a03a8;

  @IdRes
  public static final int mtrl_calendar_main_pane = 0x7f0a03a9;

  @IdRes
  public static final int mtrl_calendar_months = 0x7f0a03aa;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 0x7f0a03ab;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 0x7f0a03ac;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 0x7f0a03ad;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 0x7f0a03ae;

  @IdRes
  public static final int mtrl_child_content_container = 0x7f0a03af;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 0x7f0a03b0;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 0x7f0a03b1;

  @IdRes
  public static final int mtrl_picker_fullscreen = 0x7f0a03b2;

  @IdRes
  public static final int mtrl_picker_header = 0x7f0a03b3;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 0x7f0a03b4;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 0x7f0a03b5;

  @IdRes
  public static final int mtrl_picker_header_toggle = 0x7f0a03b6;

  @IdRes
  public static final int mtrl_picker_text_input_date = 0x7f0a03b7;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 0x7f0a03b8;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 0x7f0a03b9;

  @IdRes
  public static final int mtrl_picker_title_text = 0x7f0a03ba;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 0x7f0a03bb;

  @IdRes
  public static final int multiply = 0x7f0a03bc;

  @IdRes
  public static final int navigation_bar_item_icon_view = 0x7f0a03bd;

  @IdRes
  public static final int navigation_bar_item_labels_group = 0x7f0a03be;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 0x7f0a03bf;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 0x7f0a03c0;

  @IdRes
  public static final int navigation_header_container = 0x7f0a03c1;

  @IdRes
  public static final int negative_button = 0x7f0a03c2;

  @IdRes
  public static final int never = 0x7f0a03c3;

  @IdRes
  public static final int next = 0x7f0a03c4;

  @IdRes
  public static final int noScroll = 0x7f0a03c5;

  @IdRes
  public static final int noState = 0x7f0a03c6;

  /**
   * Static block gives 0x7f0a03c7, between noState (0x7f0a03c6) and none (0x7f0a03c8); the capital
   * S in noState sorts it before the underscore.
   */
  @IdRes
  public static final int no_properties;

  @IdRes
  public static final int none = 0x7f0a03c8;

  @IdRes
  public static final int normal = 0x7f0a03c9;

  @IdRes
  public static final int north = 0x7f0a03ca;

  @IdRes
  public static final int notification_background = 0x7f0a03cb;

  @IdRes
  public static final int notification_main_column = 0x7f0a03cc;

  @IdRes
  public static final int notification_main_column_container = 0x7f0a03cd;

  @IdRes
  public static final int num = 0x7f0a03ce;

  @IdRes
  public static final int off = 0x7f0a03cf;

  @IdRes
  public static final int offer_checked = 0x7f0a03d0;

  @IdRes
  public static final int offer_description = 0x7f0a03d1;

  @IdRes
  public static final int offer_image = 0x7f0a03d2;

  @IdRes
  public static final int offer_no_image = 0x7f0a03d3;

  @IdRes
  public static final int offer_parent = 0x7f0a03d4;

  @IdRes
  public static final int offer_preview_text = 0x7f0a03d5;

  @IdRes
  public static final int ok_cancel_buttons_layout = 0x7f0a03d6;

  @IdRes
  public static final int on = 0x7f0a03d7;

  @IdRes
  public static final int onAttachStateChangeListener = 0x7f0a03d8;

  @IdRes
  public static final int onDateChanged = 0x7f0a03d9;

  @IdRes
  public static final int one = 0x7f0a03da;

  @IdRes
  public static final int order_history_createdAt = 0x7f0a03db;

  @IdRes
  public static final int order_history_orderNumber = 0x7f0a03dc;

  @IdRes
  public static final int order_history_productImage = 0x7f0a03dd;

  @IdRes
  public static final int order_history_productName = 0x7f0a03de;

  @IdRes
  public static final int order_history_productOfferName = 0x7f0a03df;

  @IdRes
  public static final int order_history_productPrice = 0x7f0a03e0;

  @IdRes
  public static final int order_history_productPrice_title = 0x7f0a03e1;

  @IdRes
  public static final int order_history_productQuantity = 0x7f0a03e2;

  @IdRes
  public static final int order_history_quantity = 0x7f0a03e3;

  @IdRes
  public static final int order_history_shippingPrice = 0x7f0a03e4;

  @IdRes
  public static final int order_history_status = 0x7f0a03e5;

  @IdRes
  public static final int order_history_totalPrice = 0x7f0a03e6;

  @IdRes
  public static final int outline = 0x7f0a03e7;

  @IdRes
  public static final int outward = 0x7f0a03e8;

  @IdRes
  public static final int overshoot = 0x7f0a03e9;

  @IdRes
  public static final int packed = 0x7f0a03ea;

  @IdRes
  public static final int parallax = 0x7f0a03eb;

  @IdRes
  public static final int parent = 0x7f0a03ec;

  @IdRes
  public static final int parentPanel = 0x7f0a03ed;

  @IdRes
  public static final int parentRelative = 0x7f0a03ee;

  /**
   * Assigned 0x7f0a03ef, between parentRelative (0x7f0a03ee) and parent_matrix (0x7f0a03f0).
   */
  @IdRes
  public static final int parent_footer;

  @IdRes
  public static final int parent_matrix = 0x7f0a03f0;

  @IdRes
  public static final int password_toggle = 0x7f0a03f1;

  @IdRes
  public static final int path = 0x7f0a03f2;

  @IdRes
  public static final int pathRelative = 0x7f0a03f3;

  @IdRes
  public static final int pbLoading = 0x7f0a03f4;

  @IdRes
  public static final int pc_month_year_textview = 0x7f0a03f5;

  @IdRes
  public static final int pc_title_view = 0x7f0a03f6;

  @IdRes
  public static final int peekHeight = 0x7f0a03f7;

  @IdRes
  public static final int percent = 0x7f0a03f8;

  @IdRes
  public static final int pin = 0x7f0a03f9;

  @IdRes
  public static final int playVideoBtn = 0x7f0a03fa;

  @IdRes
  public static final int plus = 0x7f0a03fb;

  @IdRes
  public static final int position = 0x7f0a03fc;

  @IdRes
  public static final int positive_button = 0x7f0a03fd;

  @IdRes
  public static final int postLayout = 0x7f0a03fe;

  @IdRes
  public static final int prev = 0x7f0a03ff;

  /**
   * Blank final given 0x7f0a0400, between prev (0x7f0a03ff) and privacy (0x7f0a0401).
   */
  @IdRes
  public static final int prg_file;

  @IdRes
  public static final int privacy = 0x7f0a0401;

  @IdRes
  public static final int productImageViewer_iv_background = 0x7f0a0402;

  @IdRes
  public static final int productImageViewer_iv_thumbnails = 0x7f0a0403;

  @IdRes
  public static final int productSlider_imageView = 0x7f0a0404;

  @IdRes
  public static final int productSlider_parent = 0x7f0a0405;

  @IdRes
  public static final int product_btn_remove = 0x7f0a0406;

  @IdRes
  public static final int product_count = 0x7f0a0407;

  @IdRes
  public static final int product_discount = 0x7f0a0408;

  @IdRes
  public static final int product_discount_percent = 0x7f0a0409;

  @IdRes
  public static final int product_image = 0x7f0a040a;

  @IdRes
  public static final int product_ll_price = 0x7f0a040b;

  @IdRes
  public static final int product_ll_text = 0x7f0a040c;

  @IdRes
  public static final int product_offer = 0x7f0a040d;

  @IdRes
  public static final int product_offername = 0x7f0a040e;

  @IdRes
  public static final int product_preview_text = 0x7f0a040f;

  @IdRes
  public static final int product_price = 0x7f0a0410;

  @IdRes
  public static final int product_rating = 0x7f0a0411;

  @IdRes
  public static final int product_spinnerCount = 0x7f0a0412;

  @IdRes
  public static final int product_title = 0x7f0a0413;

  @IdRes
  public static final int progress_bar = 0x7f0a0414;

  @IdRes
  public static final int progress_circular = 0x7f0a0415;

  @IdRes
  public static final int progress_horizontal = 0x7f0a0416;

  /**
   * Gets 0x7f0a0417, between progress_horizontal (0x7f0a0416) and radio (0x7f0a0418).
   */
  @IdRes
  public static final int pullToRefresh;

  @IdRes
  public static final int radio = 0x7f0a0418;

  @IdRes
  public static final int ratio = 0x7f0a0419;

  @IdRes
  public static final int rectangles = 0x7f0a041a;

  @IdRes
  public static final int rel_layout_left = 0x7f0a041b;

  @IdRes
  public static final int related_product_discount = 0x7f0a041c;

  @IdRes
  public static final int related_product_discount_percent = 0x7f0a041d;

  @IdRes
  public static final int related_product_image = 0x7f0a041e;

  @IdRes
  public static final int related_product_price = 0x7f0a041f;

  @IdRes
  public static final int related_product_title = 0x7f0a0420;

  @IdRes
  public static final int relativeLayout = 0x7f0a0421;

  /**
   * Static block value 0x7f0a0422; a separate id from retryLoadingButton (0x7f0a0423), which
   * follows it.
   */
  @IdRes
  public static final int retryBtn;

  @IdRes
  public static final int retryLoadingButton = 0x7f0a0423;

  @IdRes
  public static final int reverseSawtooth = 0x7f0a0424;

  @IdRes
  public static final int right = 0x7f0a0425;

  /**
   * Distinct from right_to_left (0x7f0a0429) three slots later; the two spellings are separate
   * ids.
   */
  @IdRes
  public static final int rightToLeft = 0x7f0a0426;

  @IdRes
  public static final int right_icon = 0x7f0a0427;

  @IdRes
  public static final int right_side = 0x7f0a0428;

  @IdRes
  public static final int right_to_left = 0x7f0a0429;

  /**
   * Blank final set to 0x7f0a042a, after right_to_left (0x7f0a0429).
   */
  @IdRes
  public static final int rl_des;

  /**
   * Gets 0x7f0a042b, one below root_parent (0x7f0a042c).
   */
  @IdRes
  public static final int rl_feature;

  @IdRes
  public static final int root_parent = 0x7f0a042c;

  @IdRes
  public static final int rounded = 0x7f0a042d;

  @IdRes
  public static final int row_index_key = 0x7f0a042e;

  /**
   * Assigned 0x7f0a042f. Uppercase F and P sort first, so rv_Files and rv_PropertyGroups
   * (0x7f0a0430) precede rv_brands (0x7f0a0431).
   */
  @IdRes
  public static final int rv_Files;

  @IdRes
  public static final int rv_PropertyGroups = 0x7f0a0430;

  @IdRes
  public static final int rv_brands = 0x7f0a0431;

  @IdRes
  public static final int rv_categories = 0x7f0a0432;

  @IdRes
  public static final int rv_category_without_child = 0x7f0a0433;

  @IdRes
  public static final int rv_featured = 0x7f0a0434;

  /**
   * Static block gives 0x7f0a0435, after rv_featured (0x7f0a0434).
   */
  @IdRes
  public static final int rv_first_category;

  /**
   * Blank final set to 0x7f0a0436, one below rv_offer (0x7f0a0437).
   */
  @IdRes
  public static final int rv_main_category;

  @IdRes
  public static final int rv_offer = 0x7f0a0437;

  @IdRes
  public static final int rv_random = 0x7f0a0438;

  @IdRes
  public static final int rv_search_offer = 0x7f0a0439;

  @IdRes
  public static final int rv_search_recents = 0x7f0a043a;

  /**
   * Gets 0x7f0a043b, between rv_search_recents (0x7f0a043a) and rv_sub_categories (0x7f0a043c).
   */
  @IdRes
  public static final int rv_second_category;

  @IdRes
  public static final int rv_sub_categories = 0x7f0a043c;

  /**
   * First of four blank finals at 0x7f0a043d–0x7f0a0440, after rv_sub_categories.
   */
  @IdRes
  public static final int rv_tags;

  /**
   * Static block value 0x7f0a043e.
   */
  @IdRes
  public static final int rv_ticket_message;

  /**
   * Assigned 0x7f0a043f; rv_ticket_message sorts first because '_' comes before 's'.
   */
  @IdRes
  public static final int rv_tickets;

  /**
   * Gets 0x7f0a0440, one below save_non_transition_alpha (0x7f0a0441).
   */
  @IdRes
  public static final int rv_vendor_products;

  @IdRes
  public static final int save_non_transition_alpha = 0x7f0a0441;

  @IdRes
  public static final int save_overlay_view = 0x7f0a0442;

  @IdRes
  public static final int sawtooth = 0x7f0a0443;

  @IdRes
  public static final int scale = 0x7f0a0444;

  @IdRes
  public static final int scale_down = 0x7f0a0445;

  @IdRes
  public static final int screen = 0x7f0a0446;

  @IdRes
  public static final int scroll = 0x7f0a0447;

  @IdRes
  public static final int scrollIndicatorDown = 0x7f0a0448;

  @IdRes
  public static final int scrollIndicatorUp = 0x7f0a0449;

  @IdRes
  public static final int scrollView = 0x7f0a044a;

  @IdRes
  public static final int scrollView2 = 0x7f0a044b;

  @IdRes
  public static final int scrollable = 0x7f0a044c;

  @IdRes
  public static final int search_badge = 0x7f0a044d;

  @IdRes
  public static final int search_bar = 0x7f0a044e;

  @IdRes
  public static final int search_button = 0x7f0a044f;

  @IdRes
  public static final int search_close_btn = 0x7f0a0450;

  @IdRes
  public static final int search_edit_frame = 0x7f0a0451;

  @IdRes
  public static final int search_go_btn = 0x7f0a0452;

  @IdRes
  public static final int search_mag_icon = 0x7f0a0453;

  @IdRes
  public static final int search_plate = 0x7f0a0454;

  @IdRes
  public static final int search_src_text = 0x7f0a0455;

  @IdRes
  public static final int search_voice_btn = 0x7f0a0456;

  @IdRes
  public static final int select_day = 0x7f0a0457;

  @IdRes
  public static final int select_dialog_listview = 0x7f0a0458;

  @IdRes
  public static final int selected = 0x7f0a0459;

  @IdRes
  public static final int selection_type = 0x7f0a045a;

  @IdRes
  public static final int sharedValueSet = 0x7f0a045b;

  @IdRes
  public static final int sharedValueUnset = 0x7f0a045c;

  @IdRes
  public static final int shifting = 0x7f0a045d;

  @IdRes
  public static final int shipping_checked = 0x7f0a045e;

  @IdRes
  public static final int shipping_image = 0x7f0a045f;

  @IdRes
  public static final int shipping_name = 0x7f0a0460;

  @IdRes
  public static final int shipping_parent = 0x7f0a0461;

  @IdRes
  public static final int shortcut = 0x7f0a0462;

  @IdRes
  public static final int showCustom = 0x7f0a0463;

  @IdRes
  public static final int showHome = 0x7f0a0464;

  @IdRes
  public static final int showTitle = 0x7f0a0465;

  @IdRes
  public static final int shy = 0x7f0a0466;

  @IdRes
  public static final int sin = 0x7f0a0467;

  /**
   * Blank final given 0x7f0a0468, between sin (0x7f0a0467) and skipCollapsed (0x7f0a0469).
   */
  @IdRes
  public static final int sk_loading;

  @IdRes
  public static final int skipCollapsed = 0x7f0a0469;

  @IdRes
  public static final int skipped = 0x7f0a046a;

  @IdRes
  public static final int slide = 0x7f0a046b;

  @IdRes
  public static final int slideImage = 0x7f0a046c;

  @IdRes
  public static final int slider_doc_image = 0x7f0a046d;

  @IdRes
  public static final int slider_image = 0x7f0a046e;

  @IdRes
  public static final int slider_parent = 0x7f0a046f;

  @IdRes
  public static final int snackbar_action = 0x7f0a0470;

  @IdRes
  public static final int snackbar_text = 0x7f0a0471;

  @IdRes
  public static final int snap = 0x7f0a0472;

  @IdRes
  public static final int snapMargins = 0x7f0a0473;

  @IdRes
  public static final int south = 0x7f0a0474;

  @IdRes
  public static final int spacer = 0x7f0a0475;

  @IdRes
  public static final int special_effects_controller_view_tag = 0x7f0a0476;

  @IdRes
  public static final int spherical_gl_surface_view = 0x7f0a0477;

  /**
   * Static block sets 0x7f0a0478; the inline spin_kit takes the very next value, 0x7f0a0479,
   * because 'K' sorts before '_'.
   */
  @IdRes
  public static final int spinKitView;

  @IdRes
  public static final int spin_kit = 0x7f0a0479;

  @IdRes
  public static final int spinner_city = 0x7f0a047a;

  @IdRes
  public static final int spinner_province = 0x7f0a047b;

  @IdRes
  public static final int spinner_specialties = 0x7f0a047c;

  @IdRes
  public static final int spline = 0x7f0a047d;

  @IdRes
  public static final int split_action_bar = 0x7f0a047e;

  /**
   * Opens four spn_ blank finals at 0x7f0a047f–0x7f0a0482, after split_action_bar (0x7f0a047e).
   */
  @IdRes
  public static final int spn_discount;

  /**
   * Assigned 0x7f0a0480.
   */
  @IdRes
  public static final int spn_loading;

  /**
   * Gets 0x7f0a0481.
   */
  @IdRes
  public static final int spn_products;

  /**
   * Ends the run at 0x7f0a0482, one below spread (0x7f0a0483).
   */
  @IdRes
  public static final int spn_type;

  @IdRes
  public static final int spread = 0x7f0a0483;

  @IdRes
  public static final int spread_inside = 0x7f0a0484;

  @IdRes
  public static final int square = 0x7f0a0485;

  @IdRes
  public static final int src_atop = 0x7f0a0486;

  @IdRes
  public static final int src_in = 0x7f0a0487;

  @IdRes
  public static final int src_over = 0x7f0a0488;

  @IdRes
  public static final int standard = 0x7f0a0489;

  @IdRes
  public static final int start = 0x7f0a048a;

  @IdRes
  public static final int startHorizontal = 0x7f0a048b;

  /**
   * A separate value from endToStart (0x7f0a01a0); these are two distinct ids.
   */
  @IdRes
  public static final int startToEnd = 0x7f0a048c;

  @IdRes
  public static final int startVertical = 0x7f0a048d;

  @IdRes
  public static final int staticLayout = 0x7f0a048e;

  @IdRes
  public static final int staticPostLayout = 0x7f0a048f;

  @IdRes
  public static final int status_bar_latest_event_content = 0x7f0a0490;

  @IdRes
  public static final int step_1 = 0x7f0a0491;

  @IdRes
  public static final int step_2 = 0x7f0a0492;

  @IdRes
  public static final int step_3 = 0x7f0a0493;

  @IdRes
  public static final int step_4 = 0x7f0a0494;

  @IdRes
  public static final int step_5 = 0x7f0a0495;

  @IdRes
  public static final int stop = 0x7f0a0496;

  @IdRes
  public static final int stretch = 0x7f0a0497;

  @IdRes
  public static final int submenuarrow = 0x7f0a0498;

  @IdRes
  public static final int submit_area = 0x7f0a0499;

  @IdRes
  public static final int surface_view = 0x7f0a049a;

  @IdRes
  public static final int swap = 0x7f0a049b;

  @IdRes
  public static final int tabMode = 0x7f0a049c;

  @IdRes
  public static final int tab_layout = 0x7f0a049d;

  @IdRes
  public static final int tag_accessibility_actions = 0x7f0a049e;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 0x7f0a049f;

  @IdRes
  public static final int tag_accessibility_heading = 0x7f0a04a0;

  @IdRes
  public static final int tag_accessibility_pane_title = 0x7f0a04a1;

  @IdRes
  public static final int tag_on_apply_window_listener = 0x7f0a04a2;

  @IdRes
  public static final int tag_on_receive_content_listener = 0x7f0a04a3;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 0x7f0a04a4;

  @IdRes
  public static final int tag_screen_reader_focusable = 0x7f0a04a5;

  @IdRes
  public static final int tag_state_description = 0x7f0a04a6;

  @IdRes
  public static final int tag_transition_group = 0x7f0a04a7;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 0x7f0a04a8;

  @IdRes
  public static final int tag_unhandled_key_listeners = 0x7f0a04a9;

  @IdRes
  public static final int tag_window_insets_animation_callback = 0x7f0a04aa;

  @IdRes
  public static final int test_checkbox_android_button_tint = 0x7f0a04ab;

  @IdRes
  public static final int test_checkbox_app_button_tint = 0x7f0a04ac;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 0x7f0a04ad;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 0x7f0a04ae;

  @IdRes
  public static final int text = 0x7f0a04af;

  @IdRes
  public static final int text2 = 0x7f0a04b0;

  @IdRes
  public static final int textEnd = 0x7f0a04b1;

  @IdRes
  public static final int textSpacerNoButtons = 0x7f0a04b2;

  @IdRes
  public static final int textSpacerNoTitle = 0x7f0a04b3;

  @IdRes
  public static final int textStart = 0x7f0a04b4;

  @IdRes
  public static final int textTop = 0x7f0a04b5;

  /**
   * Blank final given 0x7f0a04b6, between textTop (0x7f0a04b5) and textView2 (0x7f0a04b7).
   */
  @IdRes
  public static final int textView;

  @IdRes
  public static final int textView2 = 0x7f0a04b7;

  @IdRes
  public static final int textView3 = 0x7f0a04b8;

  @IdRes
  public static final int textView4 = 0x7f0a04b9;

  @IdRes
  public static final int textView5 = 0x7f0a04ba;

  @IdRes
  public static final int textView6 = 0x7f0a04bb;

  @IdRes
  public static final int textView7 = 0x7f0a04bc;

  @IdRes
  public static final int textWatcher = 0x7f0a04bd;

  @IdRes
  public static final int text_input_end_icon = 0x7f0a04be;

  @IdRes
  public static final int text_input_error_icon = 0x7f0a04bf;

  @IdRes
  public static final int text_input_start_icon = 0x7f0a04c0;

  @IdRes
  public static final int textinput_counter = 0x7f0a04c1;

  @IdRes
  public static final int textinput_error = 0x7f0a04c2;

  @IdRes
  public static final int textinput_helper_text = 0x7f0a04c3;

  @IdRes
  public static final int textinput_placeholder = 0x7f0a04c4;

  @IdRes
  public static final int textinput_prefix_text = 0x7f0a04c5;

  @IdRes
  public static final int textinput_suffix_text = 0x7f0a04c6;

  @IdRes
  public static final int texture_view = 0x7f0a04c7;

  @IdRes
  public static final int thinWorm = 0x7f0a04c8;

  @IdRes
  public static final int time = 0x7f0a04c9;

  /**
   * Static block value 0x7f0a04ca, after time (0x7f0a04c9).
   */
  @IdRes
  public static final int timerTv;

  /**
   * Gets 0x7f0a04cb, one below title (0x7f0a04cc).
   */
  @IdRes
  public static final int timer_lyt;

  @IdRes
  public static final int title = 0x7f0a04cc;

  @IdRes
  public static final int titleDividerNoCustom = 0x7f0a04cd;

  @IdRes
  public static final int title_template = 0x7f0a04ce;

  @IdRes
  public static final int to_left = 0x7f0a04cf;

  @IdRes
  public static final int to_right = 0x7f0a04d0;

  @IdRes
  public static final int today = 0x7f0a04d1;

  @IdRes
  public static final int today_button = 0x7f0a04d2;

  @IdRes
  public static final int toggle = 0x7f0a04d3;

  @IdRes
  public static final int toolbar_category = 0x7f0a04d4;

  @IdRes
  public static final int toolbar_text = 0x7f0a04d5;

  @IdRes
  public static final int top = 0x7f0a04d6;

  @IdRes
  public static final int topPanel = 0x7f0a04d7;

  @IdRes
  public static final int top_to_bottom = 0x7f0a04d8;

  @IdRes
  public static final int touch_outside = 0x7f0a04d9;

  @IdRes
  public static final int transitionToEnd = 0x7f0a04da;

  @IdRes
  public static final int transitionToStart = 0x7f0a04db;

  @IdRes
  public static final int transition_current_scene = 0x7f0a04dc;

  @IdRes
  public static final int transition_layout_save = 0x7f0a04dd;

  @IdRes
  public static final int transition_position = 0x7f0a04de;

  @IdRes
  public static final int transition_scene_layoutid_cache = 0x7f0a04df;

  @IdRes
  public static final int transition_transform = 0x7f0a04e0;

  @IdRes
  public static final int triangle = 0x7f0a04e1;

  @IdRes
  public static final int tvDeliveryTime = 0x7f0a04e2;

  @IdRes
  public static final int tv_PropertyGroupName = 0x7f0a04e3;

  @IdRes
  public static final int tv_action_cancel = 0x7f0a04e4;

  @IdRes
  public static final int tv_action_config = 0x7f0a04e5;

  @IdRes
  public static final int tv_all = 0x7f0a04e6;

  /**
   * Blank final set to 0x7f0a04e7, after tv_all (0x7f0a04e6).
   */
  @IdRes
  public static final int tv_des;

  /**
   * Assigned 0x7f0a04e8, one below tv_message (0x7f0a04e9).
   */
  @IdRes
  public static final int tv_feature;

  @IdRes
  public static final int tv_message = 0x7f0a04e9;

  @IdRes
  public static final int tv_pName = 0x7f0a04ea;

  @IdRes
  public static final int tv_pValue = 0x7f0a04eb;

  @IdRes
  public static final int tv_parent_name = 0x7f0a04ec;

  /**
   * Gets 0x7f0a04ed, between tv_parent_name (0x7f0a04ec) and tv_product_name (0x7f0a04ee).
   */
  @IdRes
  public static final int tv_preview_text;

  @IdRes
  public static final int tv_product_name = 0x7f0a04ee;

  @IdRes
  public static final int tv_shipping_PriceHolder = 0x7f0a04ef;

  @IdRes
  public static final int tv_user_name = 0x7f0a04f0;

  @IdRes
  public static final int tv_version = 0x7f0a04f1;

  @IdRes
  public static final int txtDate = 0x7f0a04f2;

  @IdRes
  public static final int txtMsgFrom = 0x7f0a04f3;

  @IdRes
  public static final int txtTimeFrom = 0x7f0a04f4;

  /**
   * First of five blank finals at 0x7f0a04f5–0x7f0a04f9. They follow txtTimeFrom (0x7f0a04f4)
   * because 'T' sorts before '_'.
   */
  @IdRes
  public static final int txt_Category;

  /**
   * Static block gives 0x7f0a04f6; the capital T places it ahead of txt_commision.
   */
  @IdRes
  public static final int txt_Title;

  /**
   * Assigned 0x7f0a04f7.
   */
  @IdRes
  public static final int txt_commision;

  /**
   * Gets 0x7f0a04f8.
   */
  @IdRes
  public static final int txt_company_code;

  /**
   * Ends the run at 0x7f0a04f9, one below txt_date (0x7f0a04fa).
   */
  @IdRes
  public static final int txt_company_name;

  @IdRes
  public static final int txt_date = 0x7f0a04fa;

  @IdRes
  public static final int txt_description = 0x7f0a04fb;

  @IdRes
  public static final int txt_error = 0x7f0a04fc;

  @IdRes
  public static final int txt_file_description = 0x7f0a04fd;

  @IdRes
  public static final int txt_filename = 0x7f0a04fe;

  /**
   * Blank final set to 0x7f0a04ff, after txt_filename (0x7f0a04fe).
   */
  @IdRes
  public static final int txt_first_category;

  /**
   * Static block value 0x7f0a0500, one below txt_old_price (0x7f0a0501).
   */
  @IdRes
  public static final int txt_isSeller;

  @IdRes
  public static final int txt_old_price = 0x7f0a0501;

  @IdRes
  public static final int txt_payment_btn = 0x7f0a0502;

  @IdRes
  public static final int txt_price = 0x7f0a0503;

  @IdRes
  public static final int txt_product_name = 0x7f0a0504;

  @IdRes
  public static final int txt_quantity = 0x7f0a0505;

  /**
   * Gets 0x7f0a0506, after txt_quantity (0x7f0a0505).
   */
  @IdRes
  public static final int txt_result;

  /**
   * Assigned 0x7f0a0507, one below txt_seller (0x7f0a0508).
   */
  @IdRes
  public static final int txt_second_category;

  @IdRes
  public static final int txt_seller = 0x7f0a0508;

  @IdRes
  public static final int txt_status = 0x7f0a0509;

  /**
   * Blank final given 0x7f0a050a, between txt_status (0x7f0a0509) and txt_subject (0x7f0a050b).
   */
  @IdRes
  public static final int txt_store_price;

  @IdRes
  public static final int txt_subject = 0x7f0a050b;

  /**
   * Static block sets 0x7f0a050c, between txt_subject and txt_title (0x7f0a050d).
   */
  @IdRes
  public static final int txt_ticket_title;

  @IdRes
  public static final int txt_title = 0x7f0a050d;

  /**
   * Gets 0x7f0a050e, between txt_title and unchecked (0x7f0a050f).
   */
  @IdRes
  public static final int txt_total_price;

  @IdRes
  public static final int unchecked = 0x7f0a050f;

  @IdRes
  public static final int underNavbar = 0x7f0a0510;

  @IdRes
  public static final int uniform = 0x7f0a0511;

  @IdRes
  public static final int unlabeled = 0x7f0a0512;

  @IdRes
  public static final int up = 0x7f0a0513;

  @IdRes
  public static final int useLogo = 0x7f0a0514;

  @IdRes
  public static final int value = 0x7f0a0515;

  @IdRes
  public static final int vertical = 0x7f0a0516;

  @IdRes
  public static final int vertical_only = 0x7f0a0517;

  @IdRes
  public static final int video_decoder_gl_surface_view = 0x7f0a0518;

  @IdRes
  public static final int viewStepIndicator_iv_icon = 0x7f0a0519;

  @IdRes
  public static final int viewStepIndicator_tv_text = 0x7f0a051a;

  /**
   * Blank final set to 0x7f0a051b, after viewStepIndicator_tv_text (0x7f0a051a).
   */
  @IdRes
  public static final int view_des;

  /**
   * Assigned 0x7f0a051c, one below view_offset_helper (0x7f0a051d).
   */
  @IdRes
  public static final int view_feature;

  @IdRes
  public static final int view_offset_helper = 0x7f0a051d;

  @IdRes
  public static final int view_pager = 0x7f0a051e;

  @IdRes
  public static final int view_transition = 0x7f0a051f;

  @IdRes
  public static final int view_tree_lifecycle_owner = 0x7f0a0520;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 0x7f0a0521;

  @IdRes
  public static final int view_tree_view_model_store_owner = 0x7f0a0522;

  @IdRes
  public static final int visible = 0x7f0a0523;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 0x7f0a0524;

  /**
   * Static block gives 0x7f0a0525, after visible_removing_fragment_view_tag (0x7f0a0524).
   */
  @IdRes
  public static final int webView;

  /**
   * Gets 0x7f0a0526, the last blank slot, right below west (0x7f0a0527).
   */
  @IdRes
  public static final int webview_dialog;

  @IdRes
  public static final int west = 0x7f0a0527;

  @IdRes
  public static final int when_playing = 0x7f0a0528;

  @IdRes
  public static final int wide = 0x7f0a0529;

  @IdRes
  public static final int withText = 0x7f0a052a;

  @IdRes
  public static final int withinBounds = 0x7f0a052b;

  @IdRes
  public static final int worm = 0x7f0a052c;

  @IdRes
  public static final int wrap = 0x7f0a052d;

  @IdRes
  public static final int wrap_content = 0x7f0a052e;

  @IdRes
  public static final int wrap_content_constrained = 0x7f0a052f;

  @IdRes
  public static final int yearNumberPicker = 0x7f0a0530;

  @IdRes
  public static final int zero_corner_chip = 0x7f0a0531;

  /**
   * Highest value in the table at 0x7f0a0532.
   */
  @IdRes
  public static final int zoom = 0x7f0a0532;

  static {
    // Each blank final above must be assigned exactly once here, or the class will not compile.
    // The block runs once during class initialization, so code outside the class never sees the
    // placeholder 0. No assignment reads another field, so the order of these lines does not
    // change any result.
    activityCart_SVK_shipping = 0x7f0a005c;
    activityCart_tb_iconBack = 0x7f0a0060;
    activityCart_tb_iconHome = 0x7f0a0061;
    activityCart_toolbar = 0x7f0a0064;
    activityHome_bottomBar = 0x7f0a0069;
    activityHome_drawerLayout = 0x7f0a006b;
    activityHome_rv_drawer = 0x7f0a006d;
    activitySplash_btn_retry = 0x7f0a00aa;
    activitySplash_ll_retry = 0x7f0a00ac;
    activitySplash_spinKitView = 0x7f0a00ad;
    activity_login_cv_timer = 0x7f0a00b0;
    activity_login_edt_code = 0x7f0a00b1;
    activity_login_edt_phone = 0x7f0a00b2;
    activity_login_ll_login = 0x7f0a00b3;
    activity_login_pb = 0x7f0a00b4;
    activity_login_tv_login = 0x7f0a00b5;
    activity_login_tv_timer = 0x7f0a00b6;
    barcodeScanner = 0x7f0a00db;
    bonusActivity_btn_setBonus = 0x7f0a00ea;
    bonusActivity_edt_code = 0x7f0a00eb;
    bonusActivity_iv_back = 0x7f0a00ec;
    bonusActivity_toolbar = 0x7f0a00ed;
    bonusActivity_viewLoading = 0x7f0a00ee;
    btnWebviewBack = 0x7f0a0100;
    btn_add = 0x7f0a0101;
    btn_add_to_notify = 0x7f0a0102;
    btn_call = 0x7f0a0103;
    btn_des = 0x7f0a0106;
    btn_feature = 0x7f0a0108;
    btn_notify_price = 0x7f0a0109;
    btn_order_history = 0x7f0a010a;
    btn_reorder = 0x7f0a010b;
    btn_select_file = 0x7f0a010d;
    btn_send = 0x7f0a010e;
    btn_show_profile = 0x7f0a010f;
    btn_submit = 0x7f0a0110;
    btn_submit_editall = 0x7f0a0111;
    btn_update = 0x7f0a0112;
    btn_webpage = 0x7f0a0113;
    circularProgressBar2 = 0x7f0a0139;
    cp_bg_view = 0x7f0a0151;
    cp_cardview = 0x7f0a0152;
    cp_pbar = 0x7f0a0153;
    cp_title = 0x7f0a0154;
    crd_catalogue = 0x7f0a0156;
    crd_category = 0x7f0a0157;
    crd_edit_all = 0x7f0a015a;
    crd_result = 0x7f0a015d;
    crd_save = 0x7f0a015e;
    crd_ticket = 0x7f0a015f;
    divider = 0x7f0a0185;
    editText = 0x7f0a0197;
    edt_description = 0x7f0a0199;
    edt_price = 0x7f0a019a;
    edt_quantity = 0x7f0a019b;
    edt_search = 0x7f0a019c;
    edt_subject = 0x7f0a019d;
    fragmentCartOrder_ll_customerPrice = 0x7f0a021d;
    fragmentCartOrder_ll_shippingPrice = 0x7f0a021e;
    fragmentCartOrder_ll_totalPrice = 0x7f0a021f;
    fragmentCartOrder_tv_taxPrice = 0x7f0a0229;
    fragmentCategory_tb_iconBack = 0x7f0a0247;
    fragmentEditProfile_btn_saveProfile = 0x7f0a0254;
    fragmentEditProfile_btn_select_medical_system_card_image = 0x7f0a0255;
    fragmentEditProfile_btn_select_national_card_image = 0x7f0a0256;
    fragmentEditProfile_edt_medical_system_code = 0x7f0a025a;
    fragmentEditProfile_edt_national_code = 0x7f0a025b;
    fragmentEditProfile_edt_phone = 0x7f0a025d;
    fragmentEditProfile_imv_medical_system_card_image = 0x7f0a025f;
    fragmentEditProfile_imv_national_card_image = 0x7f0a0260;
    fragmentEditProfile_ll_images = 0x7f0a0263;
    fragmentEditProfile_loading = 0x7f0a0264;
    fragmentEditProfile_rl_birthday = 0x7f0a0265;
    fragmentEditProfile_rl_expertise = 0x7f0a0267;
    fragmentEditProfile_tl_docSlider = 0x7f0a026a;
    fragmentEditProfile_tv_birthdayName = 0x7f0a026c;
    fragmentEditProfile_tv_expertiseName = 0x7f0a026e;
    fragmentEditProfile_tv_medical_system_card_image_title = 0x7f0a026f;
    fragmentEditProfile_tv_national_card_image_title = 0x7f0a0270;
    fragmentEditProfile_vp_docSlider = 0x7f0a0272;
    // The fragmentHome run of six consecutive values starts here at 0x7f0a0286; each following
    // line is one higher.
    fragmentHome_rl_best_installments_products = 0x7f0a0286;
    fragmentHome_rl_best_offer_products = 0x7f0a0287;
    fragmentHome_rl_best_seller_products = 0x7f0a0288;
    fragmentHome_rl_brands = 0x7f0a0289;
    fragmentHome_rl_newest_products = 0x7f0a028a;
    fragmentHome_rl_special_products = 0x7f0a028b;
    fragmentHome_rv_brands = 0x7f0a028d;
    fragmentOrderHistoryDetail_tv_discount_price = 0x7f0a02a3;
    fragmentProductDescription_rv_items = 0x7f0a02a6;
    fragmentProductDetail_btn_addToCartBasket = 0x7f0a02a7;
    fragmentProductDetail_btn_only_doctor = 0x7f0a02a8;
    fragmentProductDetail_iv_share = 0x7f0a02b0;
    fragmentProductDetail_layout = 0x7f0a02b1;
    fragmentProductDetail_nestedScrollView = 0x7f0a02b5;
    fragmentProductDetail_tb_tv_productName = 0x7f0a02bc;
    fragmentProductDetail_tv_basket_title = 0x7f0a02bf;
    fragmentProductDetail_tv_quantity = 0x7f0a02c6;
    fragmentProductDetail_view_review = 0x7f0a02ca;
    fragmentProductList_pb_footer = 0x7f0a02d0;
    fragmentScanner_iconBack = 0x7f0a02fa;
    fragmentSearch_iconBarcode = 0x7f0a02ff;
    fragmentSearch_iv_speech = 0x7f0a0300;
    fragmentSpecialties_edt_searchInput = 0x7f0a0313;
    fragmentSpecialties_rv = 0x7f0a0314;
    ic_send = 0x7f0a0333;
    imageView = 0x7f0a033d;
    img_company = 0x7f0a0340;
    img_product = 0x7f0a0342;
    imv_tag = 0x7f0a0346;
    iv_Back = 0x7f0a0351;
    iv_download = 0x7f0a0352;
    // The nine lyt_ values, 0x7f0a0373 to 0x7f0a037b, are assigned together here; they are the
    // longest unbroken run of deferred slots.
    lyt_brands = 0x7f0a0373;
    lyt_discount = 0x7f0a0374;
    lyt_installment = 0x7f0a0375;
    lyt_loading = 0x7f0a0376;
    lyt_main = 0x7f0a0377;
    lyt_newest = 0x7f0a0378;
    lyt_offers = 0x7f0a0379;
    lyt_payment_details = 0x7f0a037a;
    lyt_send = 0x7f0a037b;
    main_scroll = 0x7f0a037e;
    no_properties = 0x7f0a03c7;
    parent_footer = 0x7f0a03ef;
    prg_file = 0x7f0a0400;
    pullToRefresh = 0x7f0a0417;
    retryBtn = 0x7f0a0422;
    rl_des = 0x7f0a042a;
    rl_feature = 0x7f0a042b;
    rv_Files = 0x7f0a042f;
    rv_first_category = 0x7f0a0435;
    rv_main_category = 0x7f0a0436;
    rv_second_category = 0x7f0a043b;
    rv_tags = 0x7f0a043d;
    rv_ticket_message = 0x7f0a043e;
    rv_tickets = 0x7f0a043f;
    rv_vendor_products = 0x7f0a0440;
    sk_loading = 0x7f0a0468;
    spinKitView = 0x7f0a0478;
    spn_discount = 0x7f0a047f;
    spn_loading = 0x7f0a0480;
    spn_products = 0x7f0a0481;
    spn_type = 0x7f0a0482;
    textView = 0x7f0a04b6;
    timerTv = 0x7f0a04ca;
    timer_lyt = 0x7f0a04cb;
    tv_des = 0x7f0a04e7;
    tv_feature = 0x7f0a04e8;
    tv_preview_text = 0x7f0a04ed;
    txt_Category = 0x7f0a04f5;
    txt_Title = 0x7f0a04f6;
    txt_commision = 0x7f0a04f7;
    txt_company_code = 0x7f0a04f8;
    txt_company_name = 0x7f0a04f9;
    txt_first_category = 0x7f0a04ff;
    txt_isSeller = 0x7f0a0500;
    txt_result = 0x7f0a0506;
    txt_second_category = 0x7f0a0507;
    txt_store_price = 0x7f0a050a;
    txt_ticket_title = 0x7f0a050c;
    txt_total_price = 0x7f0a050e;
    view_des = 0x7f0a051b;
    view_feature = 0x7f0a051c;
    webView = 0x7f0a0525;
    webview_dialog = 0x7f0a0526;
  }

  /**
   * Private and empty, so no code outside the class can create an instance; every member is
   * static.
   */
  private ViewIds() {
  }
}
