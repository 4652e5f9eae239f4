package com.draverel.ehcpa.section.record.model.enity;

/**
 * One message of a consult as chats/{chuid}/msgs/ gives it. direction 0 is the doctor's.
 */
public class ChatItemModel {

    private String chat_msg_id;
    private int direction;
    private ParsedDataBean parsed_data;
    private String send_time;
    /**
     * Not sent by the server: the chat screen sets it to the patient's chat username.
     */
    public String chat_name;

    public String getChat_msg_id() {
        return chat_msg_id;
    }

    public int getDirection() {
        return direction;
    }

    public ParsedDataBean getParsed_data() {
        return parsed_data;
    }

    public String getSend_time() {
        return send_time;
    }

    /**
     * type is txt, img, audio or ecg. msg is the text, or the ECG huid; uuid names the file of an
     * image or voice ("local " and a path for a file on this device).
     */
    public static class ParsedDataBean {
        private String type;
        private String msg;
        private String uuid;
        private String filename;

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getUuid() {
            return uuid;
        }

        public String getFilename() {
            return filename;
        }
    }
}
