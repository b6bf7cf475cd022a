/*
 * Holds a shop's six string fields, a long shopId and a list of ResShopCoupon entries as a mutable
 * bean with getters, setters and value-based equals, hashCode and toString. All three methods walk
 * the fields in declared order, and for couponList they delegate to the List's own equals,
 * hashCode and toString, which call the matching methods on each ResShopCoupon. The list is held
 * by reference, so changes made to it elsewhere also change how this shop compares and hashes.
 */
package com.zenmevio.atline.entity.res;

import java.util.List;

public class ResShop {
    /**
     * score is kept as a String, so equality is textual: 4.5 and 4.50 count as different values.
     */
    private String score;
    private String imageUrl;
    private String shopName;
    private String shopTel;
    private String primaryBusiness;
    private String shopAddress;
    /**
     * shopId is a primitive long; unset it reads as 0, and equals compares it directly with !=.
     */
    private long shopId;
    private List<ResShopCoupon> couponList;

    /**
     * equals calls this on the other object so a subclass overriding it can refuse equality with a
     * plain ResShop in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ResShop;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResShop)) return false;
        final ResShop other = (ResShop) o;
        if (!other.canEqual(this)) return false;
        final String this$score = this.getScore();
        final String other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        final String this$imageUrl = this.getImageUrl();
        final String other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl)) return false;
        final String this$shopName = this.getShopName();
        final String other$shopName = other.getShopName();
        if (this$shopName == null ? other$shopName != null : !this$shopName.equals(other$shopName)) return false;
        final String this$shopTel = this.getShopTel();
        final String other$shopTel = other.getShopTel();
        if (this$shopTel == null ? other$shopTel != null : !this$shopTel.equals(other$shopTel)) return false;
        final String this$primaryBusiness = this.getPrimaryBusiness();
        final String other$primaryBusiness = other.getPrimaryBusiness();
        if (this$primaryBusiness == null ? other$primaryBusiness != null : !this$primaryBusiness.equals(other$primaryBusiness))
            return false;
        final String this$shopAddress = this.getShopAddress();
        final String other$shopAddress = other.getShopAddress();
        if (this$shopAddress == null ? other$shopAddress != null : !this$shopAddress.equals(other$shopAddress))
            return false;
        if (this.getShopId() != other.getShopId()) return false;
        // List.equals compares size and then elements pairwise in order, so the same coupons in a
        // different order make two shops unequal; a null list equals only a null list, and an
        // empty list differs from null.
        final Object this$couponList = this.getCouponList();
        final Object other$couponList = other.getCouponList();
        if (this$couponList == null ? other$couponList != null : !this$couponList.equals(other$couponList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {

        final int PRIME = 59;
        int result = 1;
        final String $score = this.getScore();
        result = result * PRIME + ($score == null ? 43 : $score.hashCode());
        final String $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final String $shopName = this.getShopName();
        result = result * PRIME + ($shopName == null ? 43 : $shopName.hashCode());
        final String $shopTel = this.getShopTel();
        result = result * PRIME + ($shopTel == null ? 43 : $shopTel.hashCode());
        final String $primaryBusiness = this.getPrimaryBusiness();
        result = result * PRIME + ($primaryBusiness == null ? 43 : $primaryBusiness.hashCode());
        final String $shopAddress = this.getShopAddress();
        result = result * PRIME + ($shopAddress == null ? 43 : $shopAddress.hashCode());
        final long $shopId = this.getShopId();
        // Folds the 64-bit id into 32 bits by XOR-ing the high half into the low half: shopId 5
        // contributes 5, and shopId 4294967296 (2^32) contributes 1 because its high word is 1 and
        // its low word is 0.
        result = result * PRIME + (int) ($shopId >>> 32 ^ $shopId);
        final Object $couponList = this.getCouponList();
        // A list's hash depends on every element's hashCode and on their order, so adding,
        // removing, reordering or editing a coupon changes this value.
        result = result * PRIME + ($couponList == null ? 43 : $couponList.hashCode());
        return result;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this shop.
     */
    public void setCouponList(List<ResShopCoupon> couponList) {
        this.couponList = couponList;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrimaryBusiness(String primaryBusiness) {
        this.primaryBusiness = primaryBusiness;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    @Override
    public String toString() {
        return "ResShop(score=" + this.getScore()
                + ", imageUrl=" + this.getImageUrl()
                + ", shopName=" + this.getShopName()
                + ", shopTel=" + this.getShopTel()
                + ", primaryBusiness=" + this.getPrimaryBusiness()
                + ", shopAddress=" + this.getShopAddress()
                + ", shopId=" + this.getShopId()
                + ", couponList=" + this.getCouponList()
                + ")";
    }

    public String getScore() {
        return this.score;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopTel() {
        return this.shopTel;
    }

    public String getPrimaryBusiness() {
        return this.primaryBusiness;
    }

    public String getShopAddress() {
        return this.shopAddress;
    }

    public long getShopId() {
        return this.shopId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this shop's
     * equals and hashCode.
     */
    public List<ResShopCoupon> getCouponList() {
        return this.couponList;
    }
}
