/*
 * Operations the fragment calls: load dependants, load one member, delete a dependant.
 */
package com.normevo.commodorec.fragments.user.profile.dependants;

import com.normevo.commodorec.coredata.Member;

public interface DependantsPOperations {



    void getMemberDependants(int id,boolean loadFromRoaster);


     void getMember(int memberid);


    void deleteDependant(Member member);

}
