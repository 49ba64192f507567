/*
 * Keeps a list in step with the "messages" node of the Firebase Realtime Database. The child
 * listener appends each child's string value to the adapter, and it is called for every child
 * already stored when it attaches as well as for later ones. The send button pushes a new child,
 * so the list fills only from the database and never straight from the field. The listener is
 * attached in onCreate and removed in onDestroy, so each activity instance holds exactly one.
 */
package com.weltaza.friendlychat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.weltaza.App;
import com.weltaza.R;
import com.weltaza.activity.BaseActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Chat: the "text" extra fills the message field; sent messages go to the database and come
 * back to the list through its listener.
 */
public class ChatActivity extends BaseActivity {

    public static final String MESSAGES_CHILD = "messages";

    private DatabaseReference messagesReference;
    private ChildEventListener childEventListener;
    private ArrayAdapter<String> messageAdapter;
    private EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.messageListView)).setAdapter(messageAdapter);

        messageEditText = findViewById(R.id.messageEditText);
        // A missing extra gives null and leaves the field empty, which is how a chat opened with a
        // bare Intent starts.
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            messageEditText.setText(text);
        }

        messagesReference = FirebaseDatabase.getInstance().getReference().child(MESSAGES_CHILD);
        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                // Children arrive in key order, and push keys grow with time, so a message sent
                // later lands below the earlier ones.
                messageAdapter.add(snapshot.getValue(String.class));
            }
        };
        messagesReference.addChildEventListener(childEventListener);

        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = messageEditText.getText().toString();
                // An empty message is not sent.
                if (!TextUtils.isEmpty(message)) {
                    // push creates a child under a new unique key, so repeated sends never
                    // overwrite each other.
                    messagesReference.push().setValue(message);
                    // The field is cleared only after a real send; the message reaches the list
                    // when the listener hears the new child.
                    messageEditText.setText("");
                    App.analyticUtils.sendUiButtonEvent("chat send");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is detached before the activity goes away; otherwise the reference keeps
        // calling a listener that holds this destroyed screen's adapter.
        messagesReference.removeEventListener(childEventListener);
        super.onDestroy();
    }
}
