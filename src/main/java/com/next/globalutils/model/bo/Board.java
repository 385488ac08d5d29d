/*
 * Binds a curriculum board read from XML, with its attributes and an inline list of applicable
 * languages, and answers language lookups on that list. The first listed language serves as the
 * default, and a built-in English language is returned when the list is absent or empty.
 * ORDER_BY_ID sorts boards by their ids read as integers.
 */
package com.next.globalutils.model.bo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Board {

	@Attribute(required = false)
	public String id;
	@Attribute(required = false)
	public String name;
	@Attribute(required = false)
	public boolean isCustom;
	@Attribute(required = false)
	public String langName;

	@ElementList(inline = true, required = false)
	public ArrayList<Language> applicableLanguages;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Rewrites the stored field on every call. Null becomes the empty string, and two long
	 * curriculum names, matched ignoring case, become short labels, so later direct reads of name
	 * also see the changed value.
	 */
	public String getName() {
		if (name == null || name.isEmpty()) {
			name = "";
		}
		if (name.equalsIgnoreCase("Next Curriculum")) {
			name = "CBSE";
		}
		if (name.equalsIgnoreCase("Next Curriculum-ICSE")) {
			name = "ICSE";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCustom() {
		return isCustom;
	}

	public void setCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}


	public String getLangName() {
		return langName;
	}

	public void setLangName(String langName) {
		this.langName = langName;
	}

	public List<Language> getapplicableLanguages() {
		return applicableLanguages;
	}

	public void setapplicableLanguages(ArrayList<Language> languages) {
		this.applicableLanguages = languages;
	}

	public Language getDefaultLanguage() {
		if (applicableLanguages == null || applicableLanguages.size() == 0) {
			return createDefaultLanguage();
		} else {
			return applicableLanguages.get(0);
		}
	}

	private Language createDefaultLanguage(){
		Language language = new Language();
		language.setId("ENG");
		language.setName("English");
		language.setSeq("1");
		return language;
	}

	/**
	 * The built-in English language comes back only when no languages are listed. With a non-empty
	 * list, an id that matches no entry exactly gives null.
	 */
	public Language getLanguage(String id) {

		if (applicableLanguages == null || applicableLanguages.size() == 0) {
			return createDefaultLanguage();
		}
		for (int i = 0; i < applicableLanguages.size(); i++) {
			if (applicableLanguages.get(i).getId().equals(id)) {
				return applicableLanguages.get(i);
			}
		}
		return null;
	}

	public boolean isLangApplicable(String langid) {
		if (applicableLanguages == null)
			return false;
		for(Language lang : applicableLanguages){
			// The reference test lets a null langid match a language whose id is also null.
			if(lang.id == langid || (lang.id != null && lang.id.equals(langid))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares ids as integers, so "9" sorts before "10". A non-numeric id, including a null id
	 * turned into "null", makes Integer.valueOf throw NumberFormatException. A null board leaves
	 * the result at -1.
	 */
	public static Comparator<Board> ORDER_BY_ID = new Comparator<Board>() {
		@Override
		public int compare(Board item1, Board item2) {
			int result = -1;

			if (item1 != null && item2 != null) {
				result = Integer.valueOf(String.valueOf(item1.getId()))
						.compareTo(Integer.valueOf(String.valueOf(item2.getId())));
			}
			return result;
		}
	};


}
