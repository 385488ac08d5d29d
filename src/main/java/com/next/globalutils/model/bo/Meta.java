/*
 * Holds a metadata key and text, with Gson reading the text from a JSON field named value.
 * Building one from a MetaDTO strips a CDATA wrapper from the text.
 */
package com.next.globalutils.model.bo;

import com.google.gson.annotations.SerializedName;
import com.next.globalutils.model.DTO.MetaDTO;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class Meta {

    public String key;

    @SerializedName(value = "value")
    public String text;

    public Meta(){}

    public Meta(MetaDTO meta){
        this.key = meta.key;
        this.text = getMetaText(meta.text);
    }

    /**
     * Null and empty text come back unchanged, and "<![CDATA[x]]>" gives "x".
     */
    private String getMetaText(String text) {
        if(text != null && !text.equalsIgnoreCase("") ) {
            if (text.contains("CDATA")) {
                return text.substring(text.indexOf("CDATA") + 6, text.lastIndexOf(']') - 1);
            } else {
                return text;
            }
        }
        else{
            return text;
        }
    }
}
