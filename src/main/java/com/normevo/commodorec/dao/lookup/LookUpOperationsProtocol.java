/*
 * Contract for fetching lookup lists; every method reports its result only through the OnFetchData
 * it is given, and only getEmployers takes an extra argument, the organization id.
 */
package com.normevo.commodorec.dao.lookup;

public interface LookUpOperationsProtocol {
   void getGenders(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getPrefixes(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getSuffixes(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getCountries(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getMaritalStatus(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getOccupations(com.normevo.commodorec.callbacks.OnFetchData onResponse);

   void getEmployers(int organizationId, com.normevo.commodorec.callbacks.OnFetchData onResponse);
}
