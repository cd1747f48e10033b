package com.tordavio.app;

/**
 * These are view ids for the package. Each value must match the id compiled into the resource
 * table. Layouts and code look views up by these numbers, so changing one by hand breaks those
 * lookups. Ids are unique within this class. They are listed alphabetically here, and their
 * numeric values also increase in that order. Every entry is a public static final int, so the
 * compiler inlines it into callers. Callers must be rebuilt if any value changes.
 */
public final class R$id {
    public static final int additionalCharges = 2131361884;
    public static final int amenityTitle = 2131361894;
    public static final int bedCount = 2131361922;
    public static final int bedIcon = 2131361923;
    public static final int bedText = 2131361924;
    public static final int btnCancel = 2131361947;
    public static final int btnOk = 2131361948;
    public static final int btnPlus = 2131361949;
    public static final int capacityAlert = 2131362015;
    public static final int capacityTriangle = 2131362016;
    public static final int checkIcon = 2131362034;
    public static final int constraintLayout = 2131362090;
    public static final int containerAmenities = 2131362092;
    public static final int dealTagging = 2131362153;
    public static final int detailContent = 2131362178;
    public static final int detailTitle = 2131362179;
    public static final int firstDescription = 2131362278;
    public static final int freeAmenities = 2131362295;
    public static final int freeIcon = 2131362296;
    public static final int freeLabel = 2131362297;
    public static final int freeTitle = 2131362298;
    public static final int groupTitle = 2131362453;
    public static final int guestsNumber = 2131362459;
    public static final int icArrow = 2131362474;
    public static final int icGroup = 2131362475;
    public static final int icon = 2131362481;
    public static final int infoTag = 2131362508;
    public static final int layoutAmenities = 2131362529;
    public static final int layoutAmenityTitle = 2131362530;
    public static final int layoutBeds = 2131362531;
    public static final int layoutFreeAmenities = 2131362532;
    public static final int layoutImages = 2131362533;
    public static final int layoutRoomServices = 2131362534;
    public static final int nightsNumber = 2131362714;
    public static final int oldRoomPrice = 2131362731;
    public static final int orderControl = 2131362734;
    public static final int price = 2131362761;
    public static final int priceType = 2131362762;
    public static final int ratingName = 2131362796;
    public static final int ratingValue = 2131362797;
    public static final int ratings = 2131362800;
    public static final int roomContainer = 2131362817;
    public static final int roomPrice = 2131362818;
    public static final int secondDescription = 2131362862;
    public static final int selectGuest = 2131362863;
    public static final int selectedGuests = 2131362867;
    public static final int title = 2131362977;
    public static final int txtDialogCancelMessage = 2131363007;
    public static final int txtDialogCancelTitle = 2131363008;
    public static final int txtRoomName = 2131363009;
    public static final int txt_author_name = 2131363022;
    public static final int txt_review_text = 2131363101;
    public static final int txt_review_title = 2131363102;
}
