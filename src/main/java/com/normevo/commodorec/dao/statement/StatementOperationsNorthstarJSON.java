/*
 * Implements StatementOperations by fetching statement data over Retrofit. Each networked method
 * builds a RetrofitWebServices proxy from the shared RetrofitBaseInstance and enqueues one
 * asynchronous call. Its RetrofitCallback lambda then replaces the Response's raw payload with
 * what NorthstarJSON.getJsonEncodedObjectGson decodes for the target class, and hands that
 * Response to the caller's OnFetchData. Most transaction-detail methods first test the
 * transaction's reference id: for -1 they skip the network and call receivedData at once with null
 * or with the transaction itself. Exceptions raised while building or enqueuing a request are only
 * passed to Utilities.log, and the listener is not called for them.
 */
package com.normevo.commodorec.dao.statement;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.MinimumService;
import com.normevo.commodorec.model.accounting.Adjustment;
import com.normevo.commodorec.model.accounting.AutomatedCharge;
import com.normevo.commodorec.model.accounting.Check;
import com.normevo.commodorec.model.accounting.Function;
import com.normevo.commodorec.model.accounting.MemberCharge;
import com.normevo.commodorec.model.accounting.MemberFinance;
import com.normevo.commodorec.model.accounting.SectionDiscountedCharge;
import com.normevo.commodorec.model.marina.MarinaReservation;
import com.normevo.commodorec.model.payment.Payment;
import com.normevo.commodorec.model.poa.Assignment;
import com.normevo.commodorec.model.rooms.RoomReservation;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Holds no fields: each method builds its own service proxy and callback, so nothing carries over
 * between calls and the order of calls does not matter.
 */
public class StatementOperationsNorthstarJSON implements StatementOperations{

    public StatementOperationsNorthstarJSON(Client activeClient) {

    }

    /**
     * Fetches the credit books matching the criteria object, which goes to getCreditBooks as the
     * request argument. Once the asynchronous call completes, it reports a list of
     * MemberCreditBook to the listener.
     */
    @Override
    public void loadCreditBooks(MemberCreditBookSearchCriteria memberCreditBookSearchCriteria, OnFetchData onFetchData) {
        try{
            // A fresh proxy is created on every call from the shared Retrofit instance. The same
            // two-step pattern repeats in every networked method below, so a change to how the
            // proxy is obtained must be made in each.
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            // If no proxy is produced, the method returns without calling onFetchData, so the
            // caller gets no reply at all rather than an empty Response.
            if(retrofitWebServices!=null) {
                retrofitWebServices.getCreditBooks(memberCreditBookSearchCriteria).
                        enqueue(new RetrofitCallback(response ->{
                            // The cast is unchecked because of generic erasure, so element types
                            // are not verified here. If the decoder returned something other than
                            // an ArrayList, a ClassCastException would be thrown inside this
                            // callback. The callback runs after loadCreditBooks has returned, so
                            // the try block around it does not catch that exception.
                            response.setResponse(((ArrayList<MemberCreditBook>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MemberCreditBook.class)));
                            // The listener receives the same Response object the callback was
                            // given, now holding decoded data in place of the raw payload.
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            // Catches only failures raised while building or enqueuing the request. The listener
            // is not told of them, so a caller waiting on onFetchData gets no reply.
            Utilities.log(e);
        }  
        
    }

    /**
     * Fetches a member's recent activity and decodes it into a single Statement, not a list. This
     * is the same type loadStatement delivers, so one listener can handle both results.
     */
    @Override
    public void loadRecentActivity(int memberId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getRecentActivity(memberId).
                        enqueue(new RetrofitCallback(response ->{
                            response.setResponse(((Statement) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Statement.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  
        
    }

    /**
     * Fetches a member's recent minimums and decodes them into an ArrayList of MinimumService,
     * with the same unchecked list cast as the credit-book lookup.
     */
    @Override
    public void loadRecentMinimums(int memberId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getRecentMinimums(memberId).
                        enqueue(new RetrofitCallback(response ->{
                            response.setResponse(((ArrayList<MinimumService>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MinimumService.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  
        
    }

    /**
     * Fetches one statement for a member, selected by posDate. Both values are passed to
     * getStatement unchecked, and the decoded Statement is delivered through the listener.
     */
    @Override
    public void loadStatement(int memberId, String posDate, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getStatement(memberId,posDate).
                        enqueue(new RetrofitCallback(response ->{
                            response.setResponse(((Statement) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Statement.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }

    /**
     * Requests a printable form of a statement. The member id, posDate and the boxed, possibly
     * null, statementTypeId are bundled into a PrintService request body rather than sent as
     * separate arguments.
     */
    @Override
    public void loadStatementBytes(int memberId, String posDate, Integer statementTypeId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getStatementsInBytes(new PrintService(memberId,posDate,statementTypeId)).
                        enqueue(new RetrofitCallback(response ->{
                            // The reply is decoded as a String, not a byte array, so the listener
                            // receives text, and any conversion to bytes is left to it.
                            response.setResponse(((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),String.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }

    /**
     * Resolves a statement transaction to its Adjustment. For reference id 42 it enqueues
     * getAdjustment(42) and replies later from the callback. For -1 it replies synchronously,
     * before returning, with the transaction itself as payload.
     */
    @Override
    public void loadStatementTransactionDetailAsAdjustment(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            // A reference id of -1 means the transaction has no separate record to look up. The
            // same test recurs in most detail methods below with this meaning.
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getAdjustment(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Adjustment) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Adjustment.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                // Here the payload is the StatementTransaction, not an Adjustment, so the listener
                // must check the payload type before casting. The Payment lookup does the same,
                // while most other detail methods send null instead.
                Response response=new Response();
                response.setResponse(statementTransaction);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }

    /**
     * Resolves a transaction to its AutomatedCharge through getAutomatedCharge, decoding the reply
     * with the same callback pattern.
     */
    @Override
    public void loadStatementTransactionDetailAsAutomatedCharge(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getAutomatedCharge(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((AutomatedCharge) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),AutomatedCharge.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                // The fallback payload is null here rather than the transaction, so a listener
                // shared between detail methods cannot assume one convention for the -1 case.
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Makes no request for this type: whatever the reference id, the transaction is wrapped in a
     * new Response and delivered synchronously. No try block surrounds the call, so an exception
     * thrown by the listener propagates to the caller.
     */
    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionCheck(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        Response response=new Response();
        response.setResponse(statementTransaction);
        onFetchData.receivedData(response);
    }
    /**
     * Resolves a deposit transaction to its banquet Function through getBenquetByDeposit. A -1
     * reference id yields a null payload instead of a request.
     */
    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getBenquetByDeposit(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Function) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Function.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Same flow as the deposit variant, but the reference id is sent as a folio payment id to
     * getBenquetByFolioPaymentId. The reply is also decoded as Function.
     */
    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionFolio(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getBenquetByFolioPaymentId(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Function) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Function.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Resolves a bill-run transaction to its MemberCharge via getCharge, passing the reference id
     * straight through. There is no local fallback branch, so the listener is called only from the
     * network callback.
     */
    @Override
    public void loadStatementTransactionDetailAsBillRunCharge(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getCharge(statementTransaction.getReferenceId()).
                        enqueue(new RetrofitCallback(response ->{
                            response.setResponse(((MemberCharge) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MemberCharge.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }
    /**
     * Resolves a transaction to the Check it refers to through getCheckDetail. A -1 reference id
     * yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsCheck(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getCheckDetail(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Check) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Check.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }
    /**
     * Resolves a finance-charge transaction through getFinanceCharge and decodes the reply as
     * MemberFinance. A -1 reference id yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsFinanceCharge(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getFinanceCharge(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((MemberFinance) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MemberFinance.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }
    /**
     * Resolves a marina deposit to its MarinaReservation through getMarinaReservationByDeposit. A
     * -1 reference id yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsMarinaDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getMarinaReservationByDeposit(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((MarinaReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MarinaReservation.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Treats the reference id as a payment id for getFolioByPaymentId, yet decodes the reply as
     * MarinaReservation, the same type as the deposit lookup, so both marina variants feed one
     * result type.
     */
    @Override
    public void loadStatementTransactionDetailAsMarinaFolio(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getFolioByPaymentId(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((MarinaReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),MarinaReservation.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Resolves a POA deposit to its Assignment through getPoAAssignmentByDeposit. A -1 reference
     * id yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsPOADeposit(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getPoAAssignmentByDeposit(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Assignment) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Assignment.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Folio counterpart of the POA deposit lookup: the reference id is sent to
     * getAssignmentByFolioPaymentId, and the reply is also decoded as Assignment.
     */
    @Override
    public void loadStatementTransactionDetailAsPOAFolio(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getAssignmentByFolioPaymentId(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Assignment) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Assignment.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }
    /**
     * Resolves a transaction to its Payment through getPayments, keyed by the transaction's
     * reference id.
     */
    @Override
    public void loadStatementTransactionDetailAsPayment(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getPayments(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((Payment) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Payment.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                // As in the adjustment lookup, the fallback payload is the transaction itself
                // rather than null, so the listener receives either a Payment or a
                // StatementTransaction.
                Response response=new Response();
                response.setResponse(statementTransaction);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Resolves a rooms deposit to its RoomReservation through getRoomsReservationByDeposit. A -1
     * reference id yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsRoomsDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getRoomsReservationByDeposit(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((RoomReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),RoomReservation.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }

    }
    /**
     * Folio counterpart of the rooms deposit lookup: it calls getRoomsReservationByFolioPaymentId
     * and decodes to the same RoomReservation type.
     */
    @Override
    public void loadStatementTransactionDetailAsRoomsFolio(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getRoomsReservationByFolioPaymentId(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((RoomReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),RoomReservation.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }

    }
    /**
     * Resolves a section charge through getSectionCharge and decodes the reply as
     * SectionDiscountedCharge. A -1 reference id yields a null payload.
     */
    @Override
    public void loadStatementTransactionDetailAsSectionCharge(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        try{
            int id=statementTransaction.getReferenceId();
            if(id!=-1) {
                RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                        create(RetrofitWebServices.class);
                if (retrofitWebServices != null) {
                    retrofitWebServices.getSectionCharge(id).
                            enqueue(new RetrofitCallback(response -> {
                                response.setResponse(((SectionDiscountedCharge) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),SectionDiscountedCharge.class)));
                                onFetchData.receivedData(response);
                            }));
                }
            }
            else{
                Response response=new Response();
                response.setResponse(null);
                onFetchData.receivedData(response);
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }

    }
    /**
     * Fetches a member's statements from getStatementDates and decodes them into an ArrayList of
     * Statement. By contrast, loadStatement and loadRecentActivity each yield a single Statement.
     */
    @Override
    public void loadStatements(int memberId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().
                    create(RetrofitWebServices.class);
            if(retrofitWebServices!=null) {
                retrofitWebServices.getStatementDates(memberId).
                        enqueue(new RetrofitCallback(response ->{
                            // The list cast is unchecked, as in the other list loaders, so a wrong
                            // element type would surface only when the listener reads an entry.
                            response.setResponse(((ArrayList<Statement>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Statement.class)));
                            onFetchData.receivedData(response);
                        }));
            }
        }
        catch (Exception e){
            Utilities.log(e);
        }  

    }

    
}
