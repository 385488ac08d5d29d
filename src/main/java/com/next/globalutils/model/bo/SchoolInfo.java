/*
 * Binds a school's installation data from XML: its school element, licence and build attributes,
 * and lists of study classes, users, subjects and boards. It offers linear lookups over those
 * lists by id or name. processInstallInfo prunes the board list against a second board list, using
 * the two getBoardFromInstallInfo lookups to decide which languages survive. Lookups return the
 * first match, or null or "" when nothing matches, and they iterate the lists directly, so each
 * list used must be non-null.
 */
package com.next.globalutils.model.bo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SchoolInfo {

	public static final String NEXT_ENGLISH_LAB_VALUE = "NextEnglishLab";
	//Key for the ELT subject
	public static final String WORDSWORTHELT_VALUE="WordsWorthELT";

	@Element
	private SchoolClass school;

	@Attribute(required = false)
	private String licenseExpDate;

	@Attribute(required = false)
	private String boxId;

	public String masterBranchId;

	public List<Publisher> publishers;

	@Attribute(required = false)
	private String buildType;

	@Attribute(required = false)
	private String CRMSchoolId;

	@ElementList
	private List<StudyClass> studyClasses;

	@Attribute(required = false)
	private String hideNcert;

	@ElementList
	private List<User> userList;

	public String getBuildType() {
		return buildType;
	}

	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}

	@ElementList
	private List<Subject> subjectList;

	
	@ElementList
	private List<Board> boards;

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getLicenseExpDate() {
		return licenseExpDate;
	}

	public void setLicenseExpDate(String licenseExpDate) {
		this.licenseExpDate = licenseExpDate;
	}

	public SchoolClass getSchool() {
		return school;
	}

	public void setSchool(SchoolClass school) {
		this.school = school;
	}

	public String getCRMSchoolId() {
		return CRMSchoolId;
	}

	public void setCRMSchoolId(String CRMSchoolId) {
		this.CRMSchoolId = CRMSchoolId;
	}

	public String getHideNcert() {
		return hideNcert;
	}

	public void setHideNcert(String hideNcert) {
		this.hideNcert = hideNcert;
	}

	public List<StudyClass> getStudyClasses() {
		return studyClasses;
	}

	public void setStudyClasses(List<StudyClass> studyClasses) {
		this.studyClasses = studyClasses;
	}

	public List<User> getUserList() {
		return userList;
	}

	public void setUserList(List<User> userList) {
		this.userList = userList;
	}

	public List<Subject> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<Subject> subjectList) {
		this.subjectList = subjectList;
	}

	public List<Board> getBoards() {
		return boards;
	}

	public void setBoards(List<Board> boards) {
		this.boards = boards;
	}

	/**
	 * Parses each class id with Long.valueOf, so a non-numeric id throws NumberFormatException.
	 * getStudyClass below matches the same ids as strings instead.
	 */
	public StudyClass getStudyClassOfId(long id) {
		for (StudyClass clas : studyClasses) {
			long classid = Long.valueOf(clas.getId());
			if (classid == id) {
				return clas;
			}
		}
		return null;
	}

	/**
	 * Matches ids as strings, ignoring case. The Long overload below converts its argument to a
	 * string first, so a null Long is searched as "null".
	 */
	public Subject getSubjectOfId(String id) {
		for (Subject subject : subjectList) {
			String subjectid = subject.getId();
			if (subjectid.equalsIgnoreCase(id)) {
				return subject;
			}
		}
		return null;
	}

	public Subject getSubjectOfId(Long id) {
		for (Subject subject : subjectList) {
			String subjectid = subject.getId();
			if (subjectid.equalsIgnoreCase(String.valueOf(id))) {
				return subject;
			}
		}
		return null;
	}

	/**
	 * getBoard below does the same thing: both return the first board whose id equals the decimal
	 * form of id.
	 */
	public Board getBoardOfId(long id) {
		for (Board brd : boards) {
			String brdId = brd.getId();
			if (brdId.equalsIgnoreCase(String.valueOf(id))) {
				return brd;
			}
		}
		return null;
	}

	public StudyClass getStudyClass(long id) {
		for (StudyClass clas : studyClasses) {
			String classid = clas.id;
			if (classid.equalsIgnoreCase(String.valueOf(id))) {
				return clas;
			}
		}
		return null;
	}

	public Subject getSubject(long id) {
		for (Subject subject : subjectList) {
			String subjectId = subject.id;
			if (subjectId.equalsIgnoreCase(String.valueOf(id))) {
				return subject;
			}
		}
		return null;
	}
	/**
	 * Compares against each subject's name field, ignoring case; getSubjectWithGroupName is the
	 * lookup that reads groupName.
	 */
	public Subject getSubjectByGroupName(String name) {
		for (Subject subject : subjectList) {
			String subjectname = subject.name;
			if (subjectname.equalsIgnoreCase(String.valueOf(name))) {
				return subject;
			}
		}
		return null;
	}
	
	

	public Board getBoard(long id) {
		for (Board brd : boards) {
			String brdId = brd.getId();
			if (brdId.equalsIgnoreCase(String.valueOf(id))) {
				return brd;
			}
		}
		return null;
	}

	public boolean isMathsLabAvailable = false;
	public boolean isScienceLabAvailable = false;
	public boolean isEnglishLabAvailable = false;
	//Key for the ELT subject
	public boolean isWordWorthELTAvailable = false;


	/**
	 * Leaves custom boards untouched and prunes every other board against installInfoBoards. A
	 * board with no language list is removed, and so is each null language or language that
	 * neither install lookup matches. A board left with no matched language is removed too. For
	 * example, a board listing English and Hindi whose install entry lists only English keeps
	 * English alone.
	 */
	public void processInstallInfo(List<Board> installInfoBoards) {

		for (int i = 0; i < boards.size(); i++) {

			Board board = boards.get(i);

			if (!board.isCustom()) {

				if ((board.applicableLanguages == null) && (boards!=null)) {
					// Stepping i back after a removal makes the next pass read the element that
					// shifted into this slot; without it, that element would be skipped.
					boards.remove(i);
					i--;
					continue;
				}

				boolean valid = false;

				if (board.applicableLanguages == null)
					continue;

				for (int j = 0; j < board.applicableLanguages.size(); j++) {

					Language lang = board.applicableLanguages.get(j);

					if ( lang == null) {
						board.applicableLanguages.remove(j);
						// Steps j back for the same reason as the board loop.
						j--;
						continue;
					}

					// A language survives if the install list has a board of the same name with a
					// language of the same name. It also survives if a board of the same id has a
					// language whose name equals this language's id. Both matches ignore case.
					if ((getBoardFromInstallInfoUsingBoardNameAndLangName(installInfoBoards, board.name, lang.name) != null)
							|| (getBoardFromInstallInfoUsingBoardIdAndLangCode(installInfoBoards, board.getId(),
									lang.id) != null)) {
						valid = true;
						continue;
					}

					board.applicableLanguages.remove(j);
					j--;
				}

				if (valid) {
					continue;//Nothing to do, continue to next Board
				}
				else if (boards!=null) {
					boards.remove(i);
					i--;
					continue;
				}
			}

		}
	}


	/**
	 * A board whose name matches but has no language list ends the search with null, even if a
	 * later board with that name would match.
	 */
	public Board getBoardFromInstallInfoUsingBoardNameAndLangName(List<Board> installInfoBoards, String boardName,
			String langName) {
		for (Board board : installInfoBoards) {
			if (board.name != null && board.name.equalsIgnoreCase(boardName)) {
				if (board.applicableLanguages == null) {
					return null;
				}
				for (Language lang : board.applicableLanguages) {
					if (lang.name != null && lang.name.equalsIgnoreCase(langName)) {
						return board;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Matches the lang argument against each install language's name, not its id. As in the name
	 * lookup, a matching board with no language list returns null at once.
	 */
	public Board getBoardFromInstallInfoUsingBoardIdAndLangCode(List<Board> installInfoBoards, String boardId,
			String lang) {
		for (Board board : installInfoBoards) {
			if (board.getId().equalsIgnoreCase(boardId)) {
				if (board.applicableLanguages == null) {
					return null;
				}

				for (Language langObject : board.applicableLanguages) {
					if (langObject.name != null && langObject.name.equalsIgnoreCase(lang)) {
						return board;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Scans the languages of all boards in order and returns the seq of the first whose id matches
	 * exactly, or "" when none does.
	 */
	public String getBoardLangSeqById(String langId) {
		for (Board board : boards) {
			if (board.applicableLanguages == null) {
				continue;
			}

			for (Language langObject : board.applicableLanguages) {
				if (langObject == null)
					continue;
				if (langId.equals(langObject.getId())) {
					return langObject.getSeq();
				}
			}
		}

		return "";
	}
	
	public StudyClass getStudyClassofSchoolClassId(long id) {
		
		for (StudyClass clas : studyClasses) {
			
			List<SchoolClass> schoolClassList = clas.schoolClassList;

			if (schoolClassList == null || schoolClassList.size() == 0)
				continue;

			for (SchoolClass sclass : schoolClassList) {
				if(sclass.id == id){
					return clas;
				}
			} 
		}
		return null;
	}
	public StudyClass getStudyClassOfMasterClassId(long id) {

		for (StudyClass clas : studyClasses) {
			if(clas.masterClassId == id){
				return clas;
			}
		}
		return null;
	}
	
	/**
	 * A matching board with a null name is passed over and the search goes on; "" when no board
	 * matches.
	 */
	public String getBoardNameById(long id) {

		for (Board board : boards) {
			if (board.getId().equalsIgnoreCase(String.valueOf(id))) {
				if (board.name == null)
					continue;
				return board.name;
				
			}
		}

		return "";
	}
	public String getBoardIdByName(String boardName) {

		for (Board board : boards) {
			if (board.name.equals(boardName)) {
				
				if(board.getId() == null)
					continue;
				return board.getId();
			}
		}

		return "";
	}
	
	
	/**
	 * Unlike getBoardLangNameById, meeting a board with no language list returns "" at once
	 * instead of moving on. Names are matched exactly.
	 */
	public String getBoardLangIdByName(String LangName) {
		for (Board board : boards) {
			if (board.applicableLanguages == null) {
				return "";
			}

			for (Language langObject : board.applicableLanguages) {
				if(LangName.equals(langObject.getName())){
					return langObject.getId();
				}
				
			}
		}
		
		return "";
	}
	public String getBoardLangNameById(String langId) {
		for (Board board : boards) {
			if (board.applicableLanguages == null) {
				continue;
			}

			for (Language langObject : board.applicableLanguages) {
				if (langObject == null)
					continue;
				if (langId.equals(langObject.getId())) {
					return langObject.getName();
				}
			}
		}

		return "";
	}

	/**
	 * Returns null both when there is no publisher list and when no id matches, ignoring case.
	 */
	public Publisher getPublisherById(String id){
		if(publishers == null)
			return null;
		for(Publisher pub : publishers){
			if(pub.id.equalsIgnoreCase(id)){
				return pub;
			}
		}
		return null;
	}

	/**
	 * Always returns a list, empty when no subject's groupName equals groupName exactly.
	 */
	public ArrayList<Subject> getSubjectWithGroupName(String groupName)
	{
		ArrayList<Subject> list = new ArrayList<>();
		for (Subject subject : subjectList) {
			if(subject.groupName.equals(groupName))
				list.add(subject);
		}
		return list;
	}

}
