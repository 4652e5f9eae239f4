/*
 * Maps a PatientsConsultChatModel to the ChatTransModel handed to the chat screen, deriving two
 * string flags from the consultation status. Status 3 or 4 gives status "1" and isNewChat "1", and
 * status 5 gives "2" and "0". Any other status leaves both null, and fromWhere is never set here,
 * so it stays 0.
 */
package com.draverel.ehcpa.section.chat.model.ChatTrans;

import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;

import java.io.Serializable;

public class ChatTransModelInitilizer implements Serializable {
    private ChatTransModel mTransModel;
    private PatientsConsultChatModel mSourceDataModel;

    public ChatTransModelInitilizer(PatientsConsultChatModel mSourceDataModel) {
        this.mSourceDataModel = mSourceDataModel;
    }

    public ChatTransModel build(){
        ChatTransModel transModel = new ChatTransModel();
        transModel.model = mSourceDataModel;

        if (mSourceDataModel.getStatus() == 3 || mSourceDataModel.getStatus() == 4){
            transModel.status = "1";
        }else if (mSourceDataModel.getStatus() == 5){
            transModel.status = "2";
        }

        if (mSourceDataModel.getStatus() == 3 | mSourceDataModel.getStatus() == 4) {
            transModel.isNewChat = "1";

        } else if (mSourceDataModel.getStatus() == 5) {
            transModel.isNewChat = "0";
        }
        return transModel;
    }

    /**
     * An inner class, so each instance holds its enclosing initializer, which must stay
     * Serializable for the intent extra to serialize; its private constructor means only code in
     * the initializer, here build, creates it.
     */
    public class ChatTransModel implements Serializable{
        public PatientsConsultChatModel model;
        public String status;
        public String isNewChat;
        public int fromWhere;

        private ChatTransModel() {
        }
    }
}
