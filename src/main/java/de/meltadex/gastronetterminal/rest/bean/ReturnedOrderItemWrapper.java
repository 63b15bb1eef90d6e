/*
 * Records one returned order item as a mutable bean. It holds the ids and names of the user and
 * the reversal user, the product's identity, count, price, discount and tax, two long date values,
 * comments, and seat and course numbers. Every field has a getter and setter with no checks, and
 * toString renders all of them. String fields start empty rather than null and IsInstantReversal
 * starts true, so an instance built without setters already has non-null text and that flag set.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class ReturnedOrderItemWrapper {

    private int Id;
    /**
     * Each String field in this class starts as "", so its getter returns an empty string until a
     * setter stores something else, including null.
     */
    private String ItemIdName = "";
    private int LevelDetailId;
    private String LevelDetailName = "";
    /**
     * UserId/UserName and ReversalUserId/ReversalUserName are independent pairs; setting an id
     * does not update the matching name.
     */
    private int UserId;
    private String UserName = "";
    private int ReversalUserId;
    private String ReversalUserName = "";
    private int ProductId;
    private String ProductPlu = "";
    private String ProductName = "";
    /**
     * ProductCount is an int, and ProductPrice, ProductDiscount and ProductTax are floats. No
     * total is computed here, so any amount for the line must be derived by the caller.
     */
    private int ProductCount;
    private float ProductPrice;
    private float ProductDiscount;
    private float ProductTax;
    /**
     * Date and ReversalDate are plain longs defaulting to 0; this class attaches no unit or time
     * zone to them.
     */
    private long Date;
    private long ReversalDate;
    private int ProductCategorieId;
    /**
     * IsDiscounted and IsHappyHour default to false and are set independently of ProductDiscount,
     * so a nonzero discount with IsDiscounted false is stored as given.
     */
    private boolean IsDiscounted;
    private boolean IsHappyHour;
    private String ProductAdditions = "";
    private String ProductSupplementName = "";
    private String Comment = "";
    private String ReversalComment = "";
    private int Seat;
    private int Course;
    /**
     * The only boolean initialised to true; it stays true unless setIsInstantReversal(false) is
     * called.
     */
    private boolean IsInstantReversal = true;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getItemIdName() {
        return ItemIdName;
    }

    public void setItemIdName(String itemIdName) {
        ItemIdName = itemIdName;
    }

    public int getLevelDetailId() {
        return LevelDetailId;
    }

    public void setLevelDetailId(int levelDetailId) {
        LevelDetailId = levelDetailId;
    }

    public String getLevelDetailName() {
        return LevelDetailName;
    }

    public void setLevelDetailName(String levelDetailName) {
        LevelDetailName = levelDetailName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getReversalUserId() {
        return ReversalUserId;
    }

    public void setReversalUserId(int reversalUserId) {
        ReversalUserId = reversalUserId;
    }

    public String getReversalUserName() {
        return ReversalUserName;
    }

    public void setReversalUserName(String reversalUserName) {
        ReversalUserName = reversalUserName;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductPlu() {
        return ProductPlu;
    }

    public void setProductPlu(String productPlu) {
        ProductPlu = productPlu;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public float getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(float productPrice) {
        ProductPrice = productPrice;
    }

    public float getProductDiscount() {
        return ProductDiscount;
    }

    public void setProductDiscount(float productDiscount) {
        ProductDiscount = productDiscount;
    }

    public float getProductTax() {
        return ProductTax;
    }

    public void setProductTax(float productTax) {
        ProductTax = productTax;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }

    public long getReversalDate() {
        return ReversalDate;
    }

    public void setReversalDate(long reversalDate) {
        ReversalDate = reversalDate;
    }

    public int getProductCategorieId() {
        return ProductCategorieId;
    }

    public void setProductCategorieId(int productCategorieId) {
        ProductCategorieId = productCategorieId;
    }

    /**
     * The getter keeps the field's Is prefix, giving isIsDiscounted; isIsHappyHour and
     * isIsInstantReversal follow the same pattern.
     */
    public boolean isIsDiscounted() {
        return IsDiscounted;
    }

    public void setIsDiscounted(boolean isDiscounted) {
        IsDiscounted = isDiscounted;
    }

    public boolean isIsHappyHour() {
        return IsHappyHour;
    }

    public void setIsHappyHour(boolean isHappyHour) {
        IsHappyHour = isHappyHour;
    }

    public String getProductAdditions() {
        return ProductAdditions;
    }

    public void setProductAdditions(String productAdditions) {
        ProductAdditions = productAdditions;
    }

    public String getProductSupplementName() {
        return ProductSupplementName;
    }

    public void setProductSupplementName(String productSupplementName) {
        ProductSupplementName = productSupplementName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getReversalComment() {
        return ReversalComment;
    }

    public void setReversalComment(String reversalComment) {
        ReversalComment = reversalComment;
    }

    public int getSeat() {
        return Seat;
    }

    public void setSeat(int seat) {
        Seat = seat;
    }

    public int getCourse() {
        return Course;
    }

    public void setCourse(int course) {
        Course = course;
    }

    public boolean isIsInstantReversal() {
        return IsInstantReversal;
    }

    public void setIsInstantReversal(boolean isInstantReversal) {
        IsInstantReversal = isInstantReversal;
    }

    /**
     * Builds the string in a local variable from all twenty-seven fields in declaration order. For
     * example, a fresh instance begins "ReturnedOrderItemWrapper [Id=0, ItemIdName=,
     * LevelDetailId=0" because its strings start empty.
     */
    @Override
    public String toString() {
        String retStr = "ReturnedOrderItemWrapper [Id=" + Id + ", ItemIdName=" + ItemIdName + ", LevelDetailId=" + LevelDetailId + ", LevelDetailName=" + LevelDetailName + ", UserId=" + UserId
                + ", UserName=" + UserName + ", ReversalUserId=" + ReversalUserId + ", ReversalUserName=" + ReversalUserName + ", ProductId=" + ProductId + ", ProductPlu=" + ProductPlu
                + ", ProductName=" + ProductName + ", ProductCount=" + ProductCount + ", ProductPrice=" + ProductPrice + ", ProductDiscount=" + ProductDiscount + ", ProductTax=" + ProductTax
                + ", Date=" + Date + ", ReversalDate=" + ReversalDate + ", ProductCategorieId=" + ProductCategorieId + ", IsDiscounted=" + IsDiscounted + ", IsHappyHour=" + IsHappyHour
                + ", ProductAdditions=" + ProductAdditions + ", ProductSupplementName=" + ProductSupplementName + ", Comment=" + Comment + ", ReversalComment=" + ReversalComment + ", Seat=" + Seat
                + ", Course=" + Course + ", IsInstantReversal=" + IsInstantReversal + "]";
        return retStr;
    }

}
