package de.meltadex.gastronetterminal.rest.bean;

/**
 * One level detail (table) as sent by the server (getLevelDetails) and posted to
 * SelectLevelDetail. The converter to the wrapper leaves colorString and sortId untouched, so they
 * go out with the defaults below.
 */
public class LevelDetailWrapper {

	public int id;
	public String name = "";
	public String description = "";
	public int levelId;
	public String colorString = "";
	public int sortId = 0;
	/**
	 * No initializer, so it stays null until set, like LevelWrapper.users.
	 */
	public int[] users;

	public LevelDetailWrapper() {
		super();
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public int getLevelId() { return levelId; }
	public void setLevelId(int levelId) { this.levelId = levelId; }

	public String getColorString() { return colorString; }

	public int getSortId() { return sortId; }

	public int[] getUsers() { return users; }
	public void setUsers(int[] users) { this.users = users; }

}
