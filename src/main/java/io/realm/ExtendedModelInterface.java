/*
 * Declares the accessor contract for a Realm model with many fields: boxed and primitive flags,
 * text values, counts, timestamps, single links to other model types, and RealmList collections of
 * models or strings. Implementations supply each getter and setter separately. The interface holds
 * no state and requires no order of calls.
 */
package io.realm;

import model.ChildItemModel;
import model.ExtraModel;
import model.ItemModel;
import model.LinkedModelA;
import model.LinkedModelB;
import model.LinkedModelC;
import model.LinkedModelD;
import model.ShopSettings;

/**
 * Getters and setters do not pair up one for one, so each member must be implemented on its own.
 * For example, getFlagA has no matching setter here, and setFlagS takes a primitive boolean while
 * getFlagS returns a boxed Boolean.
 */
public interface ExtendedModelInterface {
   /**
    * The boxed return type lets null stand apart from false, whereas isFlagB below returns a
    * primitive that cannot be null.
    */
   Boolean getFlagA();

   boolean isFlagB();

   String getTextA();

   void setTextA(String value);

   void setFlagC(Boolean value);

   void setFlagD(Boolean value);

   void setFlagE(Boolean value);

   Integer getCountA();

   Boolean getFlagF();

   String getTextB();

   void setLinkA(ExtraModel value);

   void setTextC(String value);

   /**
    * A primitive long, so it can never be null; setStampB and getStampC use a boxed Long instead.
    */
   long getStampA();

   void setFlagG(Boolean value);

   void setFlagH(Boolean value);

   void setFlagI(Boolean value);

   Integer getCountB();

   Boolean getFlagJ();

   String getTextD();

   void setCountA(Integer value);

   Boolean getFlagK();

   void setFlagJ(Boolean value);

   /**
    * Takes a RealmList of ItemModel, the same element type that getItemsB returns.
    */
   void setItemsA(RealmList<ItemModel> value);

   void setTextE(String value);

   void setLinkB(LinkedModelC value);

   boolean isFlagL();

   void setTextF(String value);

   void setStampA(long value);

   void setTextG(String value);

   String getTextH();

   ExtraModel getLinkA();

   Boolean getFlagM();

   void setFlagL(Boolean value);

   void setTextI(String value);

   Boolean getFlagN();

   void setFlagM(Boolean value);

   void setFlagN(Boolean value);

   Boolean getFlagO();

   void setLinkC(LinkedModelA value);

   void setFlagO(Boolean value);

   String getTextJ();

   void setStampB(Long value);

   void setTextK(String value);

   String getTextL();

   LinkedModelB getLinkD();

   void setFlagP(Boolean value);

   boolean isFlagQ();

   Boolean getFlagP();

   Boolean getFlagQ();

   Boolean getFlagR();

   void setFlagQ(Boolean value);

   Boolean getFlagS();

   Boolean getFlagT();

   RealmList<ItemModel> getItemsB();

   void setTextM(String value);

   RealmList<ChildItemModel> getItemsC();

   void setFlagR(Boolean value);

   LinkedModelA getLinkE();

   String getTextN();

   void setFlagS(boolean value);

   String getTextO();

   void setItemsD(RealmList<ChildItemModel> value);

   String getTextP();

   String getTextQ();

   void setTextR(String value);

   void setFlagT(Boolean value);

   Boolean getFlagU();

   /**
    * A list of plain strings rather than model objects, matching the element type of getTagsB.
    */
   void setTagsA(RealmList<String> value);

   void setFlagU(boolean value);

   String getTextS();

   String getTextT();

   Long getStampC();

   void setTextU(String value);

   Boolean getFlagV();

   void setFlagV(Boolean value);

   Boolean getFlagW();

   String getTextV();

   Boolean getFlagX();

   void setLinkF(LinkedModelB value);

   void setTextW(String value);

   void setFlagW(Boolean value);

   Integer getCountC();

   RealmList<String> getTagsB();

   void setFlagX(Boolean value);

   Boolean getFlagY();

   Boolean getFlagZ();

   LinkedModelC getLinkG();

   void setFlagY(Boolean value);

   RealmList<ShopSettings> getItemsE();

   LinkedModelD getLinkH();

   void setFlagZ(boolean value);

   Boolean getFlagAa();

   void setTextX(String value);

   Boolean getFlagAb();

   void setCountD(Integer value);

   void setLinkI(LinkedModelD value);

   void setItemsF(RealmList<ShopSettings> value);

   void setCountE(Integer value);

   void setTextY(String value);

   void setFlagAc(Boolean value);
}
