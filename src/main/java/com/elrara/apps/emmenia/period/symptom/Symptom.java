/*
 * Serializable symptom record holding an id, a display name and a checked flag. It converts to and
 * from JSON under the keys id, name and check. Equality is by id alone, and an instance whose id
 * is -1, the unset value, equals only itself.
 */
package com.elrara.apps.emmenia.period.symptom;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.vanchu.libs.common.util.Logger;

/**症状实体类*/
public class Symptom implements Serializable{

	private int id;
	private String name;	
	private boolean checked;
	
	public Symptom()
	{
		this.id = -1;
		this.name = null;
		this.checked = false;
	}
	
	public Symptom(JSONObject jsonObject) {
		this.id = -1;
		this.name = null;
		this.checked = false;
		
		// Keys are read in order, so a missing or mistyped key leaves its own field and every
		// later field at the defaults; the error is only logged.
		try {
			this.id = jsonObject.getInt("id");
			this.name = jsonObject.getString("name");
			this.checked = jsonObject.getBoolean("check");
		} catch (JSONException e) {
			Logger.logException(e);
		}
	}


	public void setId(int id){
		
		this.id = id;
	}
	
	public void setName( String name ){
		
		this.name = name;
	}
	
	public String getName(){
				
		return this.name;
	}
	
	public int getId(){
		
		return this.id;
	}
	
	public void setChecked(boolean checked){
		
		this.checked = checked;
	}
	
	public boolean isChecked(){
		
		return this.checked;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		
		Symptom s = (Symptom) object;
		// A -1 id on this side always gives false; otherwise the ids must match.
		if (-1 == this.id || this.id != s.getId()) {
			return false;
		} else {
			return true;
		}		
	}
	
	public JSONObject toJson(){
		
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put("id", this.id);
			jsonObject.put("name", this.name);
			jsonObject.put("check", this.checked);
		} catch (JSONException e) {
			Logger.logException(e);
		}
		
		return jsonObject;			
	}	
}
