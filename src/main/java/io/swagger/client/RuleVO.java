/*
 * Holds a single course id string; unlike most neighbouring classes, it is not Serializable.
 */
package io.swagger.client;

public class RuleVO {

	private String yetiClubCourseId;

	public String getYetiClubCourseId() {
		return yetiClubCourseId;
	}

	public void setYetiClubCourseId(String yetiClubCourseId) {
		this.yetiClubCourseId = yetiClubCourseId;
	}

	
	
}
