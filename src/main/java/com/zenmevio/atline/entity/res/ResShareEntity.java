/*
 * Holds fourteen share-related values as a mutable bean: thirteen strings and an int userId, each
 * with a public getter and setter, plus the implicit no-argument constructor. equals, hashCode and
 * toString all read the fields through the getters in the same declared order, so the three stay
 * consistent, and every field takes part in equality. Nothing is validated: any string may be null
 * or empty, and a setter can change a field at any time.
 */
package com.zenmevio.atline.entity.res;

/**
 * Instances are mutable and hashCode reads every field, so an instance stored as a HashMap key or
 * in a HashSet must not be changed through a setter while stored, or later lookups will miss it.
 */
public class ResShareEntity {
    private String sharePageSubTitle;
    private String sharePageImage;
    /**
     * userId is a primitive int, so an unset value reads as 0 rather than null, and equals
     * compares it directly with != instead of a null-safe check.
     */
    private int userId;
    private String sharePageName;
    private String sharePageTitle;
    private String shareWebPage;
    private String sharePage;
    private String sharePageKey;
    private String sharePageClientKey;
    private String sharePageType;
    private String sharePageDesc;
    private String objectId;
    private String objectType;
    private String ubtParams;

    /**
     * equals calls this on the other object, so a subclass that overrides canEqual to accept only
     * its own type makes equality fail in both directions against a plain ResShareEntity, which
     * keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ResShareEntity;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference means equal, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof ResShareEntity)) return false;
        final ResShareEntity other = (ResShareEntity) o;
        if (!other.canEqual(this)) return false;
        // Each string field is compared null-safely: two nulls count as equal, null against
        // non-null differs, and otherwise String.equals decides, which is case-sensitive and
        // treats an empty string as different from null.
        final String this$sharePageSubTitle = this.getSharePageSubTitle();
        final String other$sharePageSubTitle = other.getSharePageSubTitle();
        if (this$sharePageSubTitle == null ? other$sharePageSubTitle != null : !this$sharePageSubTitle.equals(other$sharePageSubTitle))
            return false;
        final String this$sharePageImage = this.getSharePageImage();
        final String other$sharePageImage = other.getSharePageImage();
        if (this$sharePageImage == null ? other$sharePageImage != null : !this$sharePageImage.equals(other$sharePageImage))
            return false;
        // The int field needs no null handling; 0 on one side and 7 on the other ends the
        // comparison here.
        if (this.getUserId() != other.getUserId()) return false;
        final String this$sharePageName = this.getSharePageName();
        final String other$sharePageName = other.getSharePageName();
        if (this$sharePageName == null ? other$sharePageName != null : !this$sharePageName.equals(other$sharePageName))
            return false;
        final String this$sharePageTitle = this.getSharePageTitle();
        final String other$sharePageTitle = other.getSharePageTitle();
        if (this$sharePageTitle == null ? other$sharePageTitle != null : !this$sharePageTitle.equals(other$sharePageTitle))
            return false;
        final String this$shareWebPage = this.getShareWebPage();
        final String other$shareWebPage = other.getShareWebPage();
        if (this$shareWebPage == null ? other$shareWebPage != null : !this$shareWebPage.equals(other$shareWebPage))
            return false;
        final String this$sharePage = this.getSharePage();
        final String other$sharePage = other.getSharePage();
        if (this$sharePage == null ? other$sharePage != null : !this$sharePage.equals(other$sharePage))
            return false;
        final String this$sharePageKey = this.getSharePageKey();
        final String other$sharePageKey = other.getSharePageKey();
        if (this$sharePageKey == null ? other$sharePageKey != null : !this$sharePageKey.equals(other$sharePageKey))
            return false;
        final String this$sharePageClientKey = this.getSharePageClientKey();
        final String other$sharePageClientKey = other.getSharePageClientKey();
        if (this$sharePageClientKey == null ? other$sharePageClientKey != null : !this$sharePageClientKey.equals(other$sharePageClientKey))
            return false;
        final String this$sharePageType = this.getSharePageType();
        final String other$sharePageType = other.getSharePageType();
        if (this$sharePageType == null ? other$sharePageType != null : !this$sharePageType.equals(other$sharePageType))
            return false;
        final String this$sharePageDesc = this.getSharePageDesc();
        final String other$sharePageDesc = other.getSharePageDesc();
        if (this$sharePageDesc == null ? other$sharePageDesc != null : !this$sharePageDesc.equals(other$sharePageDesc))
            return false;
        final String this$objectId = this.getObjectId();
        final String other$objectId = other.getObjectId();
        if (this$objectId == null ? other$objectId != null : !this$objectId.equals(other$objectId)) return false;
        final String this$objectType = this.getObjectType();
        final String other$objectType = other.getObjectType();
        if (this$objectType == null ? other$objectType != null : !this$objectType.equals(other$objectType))
            return false;
        final String this$ubtParams = this.getUbtParams();
        final String other$ubtParams = other.getUbtParams();
        if (this$ubtParams == null ? other$ubtParams != null : !this$ubtParams.equals(other$ubtParams))
            return false;
        // Reached only when all fourteen fields matched; the first mismatch above returns false
        // without checking the fields after it.
        return true;
    }

    @Override
    public int hashCode() {

        // Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds
        // that field's hash, with a null string adding 43. For example, a null sharePageSubTitle
        // gives 1*59+43 = 102 after the first step, while an empty string, whose hash is 0, gives
        // 59, so null and empty hash differently.
        final int PRIME = 59;
        int result = 1;
        final String $sharePageSubTitle = this.getSharePageSubTitle();
        result = result * PRIME + ($sharePageSubTitle == null ? 43 : $sharePageSubTitle.hashCode());
        final String $sharePageImage = this.getSharePageImage();
        result = result * PRIME + ($sharePageImage == null ? 43 : $sharePageImage.hashCode());
        // userId is added as its raw int value; all steps are int arithmetic that silently wraps
        // on overflow, so a negative result is normal.
        result = result * PRIME + this.getUserId();
        final String $sharePageName = this.getSharePageName();
        result = result * PRIME + ($sharePageName == null ? 43 : $sharePageName.hashCode());
        final String $sharePageTitle = this.getSharePageTitle();
        result = result * PRIME + ($sharePageTitle == null ? 43 : $sharePageTitle.hashCode());
        final String $shareWebPage = this.getShareWebPage();
        result = result * PRIME + ($shareWebPage == null ? 43 : $shareWebPage.hashCode());
        final String $sharePage = this.getSharePage();
        result = result * PRIME + ($sharePage == null ? 43 : $sharePage.hashCode());
        final String $sharePageKey = this.getSharePageKey();
        result = result * PRIME + ($sharePageKey == null ? 43 : $sharePageKey.hashCode());
        final String $sharePageClientKey = this.getSharePageClientKey();
        result = result * PRIME + ($sharePageClientKey == null ? 43 : $sharePageClientKey.hashCode());
        final String $sharePageType = this.getSharePageType();
        result = result * PRIME + ($sharePageType == null ? 43 : $sharePageType.hashCode());
        final String $sharePageDesc = this.getSharePageDesc();
        result = result * PRIME + ($sharePageDesc == null ? 43 : $sharePageDesc.hashCode());
        final String $objectId = this.getObjectId();
        result = result * PRIME + ($objectId == null ? 43 : $objectId.hashCode());
        final String $objectType = this.getObjectType();
        result = result * PRIME + ($objectType == null ? 43 : $objectType.hashCode());
        final String $ubtParams = this.getUbtParams();
        result = result * PRIME + ($ubtParams == null ? 43 : $ubtParams.hashCode());
        // Objects that are equal always get the same result because both methods read the same
        // fields, but unequal objects may still collide.
        return result;
    }

    /**
     * Setters store the value as given with no checks, and any change alters the result of equals
     * and hashCode.
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public void setSharePageClientKey(String sharePageClientKey) {
        this.sharePageClientKey = sharePageClientKey;
    }

    public void setSharePageDesc(String sharePageDesc) {
        this.sharePageDesc = sharePageDesc;
    }

    public void setSharePageImage(String sharePageImage) {
        this.sharePageImage = sharePageImage;
    }

    public void setSharePageKey(String sharePageKey) {
        this.sharePageKey = sharePageKey;
    }

    public void setSharePageName(String sharePageName) {
        this.sharePageName = sharePageName;
    }

    public void setSharePageSubTitle(String sharePageSubTitle) {
        this.sharePageSubTitle = sharePageSubTitle;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }

    public void setSharePageType(String sharePageType) {
        this.sharePageType = sharePageType;
    }

    public void setShareWebPage(String shareWebPage) {
        this.shareWebPage = shareWebPage;
    }

    public void setUbtParams(String ubtParams) {
        this.ubtParams = ubtParams;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String concatenation renders a null field as the text null, so a null field and the
        // string "null" print alike even though equals tells them apart.
        return "ResShareEntity(sharePageSubTitle=" + this.getSharePageSubTitle()
                + ", sharePageImage=" + this.getSharePageImage()
                + ", userId=" + this.getUserId()
                + ", sharePageName=" + this.getSharePageName()
                + ", sharePageTitle=" + this.getSharePageTitle()
                + ", shareWebPage=" + this.getShareWebPage()
                + ", sharePage=" + this.getSharePage()
                + ", sharePageKey=" + this.getSharePageKey()
                + ", sharePageClientKey=" + this.getSharePageClientKey()
                + ", sharePageType=" + this.getSharePageType()
                + ", sharePageDesc=" + this.getSharePageDesc()
                + ", objectId=" + this.getObjectId()
                + ", objectType=" + this.getObjectType()
                + ", ubtParams=" + this.getUbtParams()
                + ")";
    }

    /**
     * Getters return the stored values directly; equals, hashCode and toString go through them, so
     * overriding a getter in a subclass changes all three methods.
     */
    public String getSharePageSubTitle() {
        return this.sharePageSubTitle;
    }

    public String getSharePageImage() {
        return this.sharePageImage;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getSharePageName() {
        return this.sharePageName;
    }

    public String getSharePageTitle() {
        return this.sharePageTitle;
    }

    public String getShareWebPage() {
        return this.shareWebPage;
    }

    public String getSharePage() {
        return this.sharePage;
    }

    public String getSharePageKey() {
        return this.sharePageKey;
    }

    public String getSharePageClientKey() {
        return this.sharePageClientKey;
    }

    public String getSharePageType() {
        return this.sharePageType;
    }

    public String getSharePageDesc() {
        return this.sharePageDesc;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public String getUbtParams() {
        return this.ubtParams;
    }
}
