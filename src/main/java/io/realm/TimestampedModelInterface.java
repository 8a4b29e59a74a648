/*
 * Declares getters and setters for a model with text fields, a primitive long version that cannot
 * be null, and created and updated times held as java.util.Date. Each of its nine fields has both
 * a getter and a setter.
 */
package io.realm;

import java.util.Date;

public interface TimestampedModelInterface {
   void setNotes(String value);

   String getAuthor();

   long getVersion();

   Date getUpdatedAt();

   Date getCreatedAt();

   String getNotes();

   void setUpdatedAt(Date value);

   void setLocation(String value);

   void setAuthor(String value);

   void setCreatedAt(Date value);

   void setSource(String value);

   String getTitle();

   void setVersion(long value);

   void setTitle(String value);

   String getLocation();

   String getSummary();

   String getSource();

   void setSummary(String value);
}
