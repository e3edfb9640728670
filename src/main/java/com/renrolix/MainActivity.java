/*
 * Entry screen: loads the bundled videos.tsv into the static NewPlayVideoActivity.mList, lists
 * each name, and on tap opens NewPlayVideoActivity with the row index in the extra POSITION.
 */
package com.renrolix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.item.Item_VideoList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    // Videos opened since the last interstitial; NewPlayVideoActivity shows one on play when this is
    // a multiple of 4.
    public static int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each line of videos.tsv: id, category, name, type, url, image, description.
        NewPlayVideoActivity.mList = new ArrayList<Item_VideoList>();
        // titles and mList grow in the same loop, so a list position is also an index into mList;
        // each onCreate replaces mList.
        ArrayList<String> titles = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("videos.tsv"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs seven fields with a non-empty last one: split drops trailing
                // empty fields, and f[6] past the end throws, which the IOException catch does not
                // cover.
                String[] f = line.split("\t");
                NewPlayVideoActivity.mList.add(new Item_VideoList(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
                titles.add(f[2]);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                count++;
                Intent intent = new Intent(MainActivity.this, NewPlayVideoActivity.class);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
