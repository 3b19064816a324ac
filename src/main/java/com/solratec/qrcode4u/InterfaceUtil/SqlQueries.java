/*
 * Contract for a source of SQL statement strings, one method for each query kind: insert, delete,
 * update, several retrievals, a search and the last inserted id.
 */
package com.solratec.qrcode4u.InterfaceUtil;

public interface SqlQueries
{
     String insert();

     String delete();

     String update();

     String retrieving();

     String retrieveSingleItem();

     String getLastInsertedId();

     String dataBetweenTwoDate();

     String retrieveFavourite();

     String retrieveSpecificData();

     String retrieveSpecificType();

     String searchFromData();
}
