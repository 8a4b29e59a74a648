/*
 * Declares getters and setters for a model with an id, a key, a name, a tag, several labels, boxed
 * flags and a single link to an OwnerModel. Every flag uses a boxed Boolean, so null is a possible
 * value.
 */
package io.realm;

import model.OwnerModel;

/**
 * Some members exist on one side only: setFlagA and setLabelA have no getter, and getLabelH,
 * getLabelI and getFlagG have no setter here.
 */
public interface FlagsModelInterface {
   Boolean getFlagB();

   void setLabelA(String value);

   Boolean getFlagD();

   String getLabelG();

   void setFlagF(Boolean value);

   String getName();

   String getLabelI();

   void setLabelD(String value);

   Boolean getFlagE();

   Boolean getFlagC();

   void setId(String value);

   void setLabelF(String value);

   String getLabelC();

   String getKey();

   void setFlagD(Boolean value);

   void setLabelB(String value);

   Boolean getFlagG();

   void setLabelG(String value);

   String getLabelE();

   String getLabelD();

   void setOwner(OwnerModel value);

   void setTag(String value);

   String getId();

   String getLabelF();

   Boolean getFlagF();

   void setFlagB(Boolean value);

   void setLabelC(String value);

   void setKey(String value);

   void setLabelE(String value);

   void setFlagC(Boolean value);

   void setName(String value);

   String getTag();

   void setFlagE(Boolean value);

   String getLabelH();

   void setFlagA(Boolean value);

   OwnerModel getOwner();
}
