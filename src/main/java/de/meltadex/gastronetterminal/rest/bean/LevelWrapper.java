/*
 * Holds one level's settings: an id, a takeout flag, tax and price deviation codes, caption,
 * color, image and description text, mode and sort ids, an int array of users, a customer-select
 * flag, and two Vectors of User and LevelDetailWrapper objects. All fields are public. The scalar
 * fields and the array also have one-line getters and setters. The two Vectors have no accessors,
 * so callers reach them only through the fields.
 */
package de.meltadex.gastronetterminal.rest.bean;

import de.meltadex.gastronetterminal.bean.User;

import java.util.Arrays;
import java.util.Vector;

public class  LevelWrapper 
{
	public int id;
	public boolean takeoutOrder;
	public int taxMode;
	public String name ="";
	public int priceDeviation;
	public String tagCaption ="";
	public String color = "";
	public int ImageMode;
	public String Description = "";
	public int modeId;
	public int sortId;
	/**
	 * Starts null. getUsers returns the array itself and setUsers stores the caller's array, so an
	 * edit through either reference changes this object.
	 */
	public int[] users;
	public String imageName ="";
	public boolean runCustomerSelect = false;

	/**
	 * Both Vectors start empty rather than null, so callers can add to them at once. Vector's
	 * methods are synchronized.
	 */
	public Vector<User> userList = new Vector<User>();
	public Vector<LevelDetailWrapper> levelDetails  = new Vector<LevelDetailWrapper>();


	public LevelWrapper() 
	{
		super();
	}


	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public boolean isTakeoutOrder() { return takeoutOrder; }
	public void setTakeoutOrder(boolean takeoutOrder) { this.takeoutOrder = takeoutOrder; }

	public int getTaxMode() {	return taxMode; }
	public void setTaxMode(int taxMode) { this.taxMode = taxMode; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public int getPriceDeviation() { return priceDeviation; }
	public void setPriceDeviation(int priceDeviation) { this.priceDeviation = priceDeviation; }

	public String getTagCaption() { return tagCaption; }
	public void setTagCaption(String tagCaption) { this.tagCaption = tagCaption; }

	public String getColor() { return color; }
	public void setColor(String color) { this.color = color; }

	/**
	 * The capitalized fields ImageMode and Description still map to the JavaBeans properties
	 * imageMode and description through these accessors.
	 */
	public int getImageMode() { return ImageMode; }
	public void setImageMode(int ImageMode) { this.ImageMode = ImageMode; }

	public String getDescription() { return Description; }
	public void setDescription(String Description) { this.Description = Description; }

	public int getModeId() { return modeId; }
	public void setModeId(int modeId) { this.modeId = modeId; }

	public int getSortId() { return sortId; }
	public void setSortId(int sortId) { this.sortId = sortId; }

	public int[] getUsers() { return users; }
	public void setUsers(int[] users) { this.users = users; }

	public String getImageName() {	return imageName; }
	public void setImageName(String imageName) { this.imageName = imageName; }

	public boolean isRunCustomerSelect() { return runCustomerSelect; }
	public void setRunCustomerSelect(boolean runCustomerSelect) { this.runCustomerSelect = runCustomerSelect; }


	/**
	 * users goes through Arrays.toString so that its elements print, or null prints if the array
	 * is unset. Each Vector prints each element through that element's own toString.
	 */
	@Override
	public String toString() {
		return "LevelWrapper ["
			 + "id=" + id 
			 + ", takeoutOrder=" + takeoutOrder
			 + ", taxMode=" + taxMode
			 + ", name=" + name 
			 + ", priceDeviation=" + priceDeviation
			 + ", tagCaption=" + tagCaption 
			 + ", color=" + color 
			 + ", ImageMode=" + ImageMode
			 + ", Description=" + Description 
			 + ", modeId=" + modeId
			 + ", sortId=" + sortId
			 + ", users=" + Arrays.toString(users) 
			 + ", imageName=" + imageName
			 + ", runCustomerSelect=" + runCustomerSelect
			 + ", userList=" + userList
			 + ", levelDetails=" + levelDetails 
			 + "]";
	}

	
}
