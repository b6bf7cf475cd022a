/*
 * Holds one coupon as a mutable bean: three strings and five int fields, each with a getter and
 * setter, plus equals, hashCode and toString built over all eight fields in declared order.
 * Strings are compared null-safely and ints directly, and ResShop's list-based equals, hashCode
 * and toString call these methods for each coupon it holds.
 */
package com.zenmevio.atline.entity.res;

public class ResShopCoupon {
    private String channels;
    private String couponName;
    private String description;
    /**
     * The five int fields default to 0, so a coupon whose field was never set cannot be told apart
     * from one explicitly set to 0.
     */
    private int couponId;
    private int couponType;
    private int discountType;
    private int discountValue;
    private int isAllowGain;

    /**
     * equals calls this on the other object so a subclass overriding it can refuse equality with a
     * plain ResShopCoupon in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ResShopCoupon;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResShopCoupon)) return false;
        final ResShopCoupon other = (ResShopCoupon) o;
        if (!other.canEqual(this)) return false;
        final String this$channels = this.getChannels();
        final String other$channels = other.getChannels();
        // A null string equals only null, and an empty string counts as different from null.
        if (this$channels == null ? other$channels != null : !this$channels.equals(other$channels)) return false;
        final String this$couponName = this.getCouponName();
        final String other$couponName = other.getCouponName();
        if (this$couponName == null ? other$couponName != null : !this$couponName.equals(other$couponName))
            return false;
        final String this$description = this.getDescription();
        final String other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // The int fields are compared after the strings with !=; any difference, such as
        // discountValue 10 against 100, makes the coupons unequal.
        if (this.getCouponId() != other.getCouponId()) return false;
        if (this.getCouponType() != other.getCouponType()) return false;
        if (this.getDiscountType() != other.getDiscountType()) return false;
        if (this.getDiscountValue() != other.getDiscountValue()) return false;
        if (this.getIsAllowGain() != other.getIsAllowGain()) return false;
        return true;
    }

    @Override
    public int hashCode() {

        // Start at 1, then for each field multiply by 59 and add its hash, using 43 for a null
        // string; for example, null channels give 1*59+43 = 102, and an empty couponName then
        // gives 102*59+0 = 6018.
        final int PRIME = 59;
        int result = 1;
        final String $channels = this.getChannels();
        result = result * PRIME + ($channels == null ? 43 : $channels.hashCode());
        final String $couponName = this.getCouponName();
        result = result * PRIME + ($couponName == null ? 43 : $couponName.hashCode());
        final String $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        // The int fields add their raw values; the running result wraps on overflow, which only
        // changes the number and not whether equal coupons hash alike.
        result = result * PRIME + this.getCouponId();
        result = result * PRIME + this.getCouponType();
        result = result * PRIME + this.getDiscountType();
        result = result * PRIME + this.getDiscountValue();
        result = result * PRIME + this.getIsAllowGain();
        return result;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setIsAllowGain(int isAllowGain) {
        this.isAllowGain = isAllowGain;
    }

    @Override
    public String toString() {
        // ResShop's toString prints its couponList through this method; null strings appear as the
        // text null.
        return "ResShopCoupon(channels=" + this.getChannels()
                + ", couponName=" + this.getCouponName()
                + ", description=" + this.getDescription()
                + ", couponId=" + this.getCouponId()
                + ", couponType=" + this.getCouponType()
                + ", discountType=" + this.getDiscountType()
                + ", discountValue=" + this.getDiscountValue()
                + ", isAllowGain=" + this.getIsAllowGain()
                + ")";
    }

    public String getChannels() {
        return this.channels;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCouponId() {
        return this.couponId;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public int getDiscountType() {
        return this.discountType;
    }

    public int getDiscountValue() {
        return this.discountValue;
    }

    public int getIsAllowGain() {
        return this.isAllowGain;
    }
}
