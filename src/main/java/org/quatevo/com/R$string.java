/*
 * Holds a table of named int constants in a class that cannot be instantiated; other code reads
 * them as plain static fields. The names are sorted by comparing strings one character at a time.
 * The values rise by exactly one from each line to the next, running from 0x7f130d63 to 0x7f130ed6
 * with no gaps, so the order of the names fixes the order of the values.
 */
package org.quatevo.com;

/**
 * Final, with only a private constructor, so the class works purely as a namespace: it can have no
 * subclasses and no instances. Each field is a static final int set from a constant expression, so
 * Java copies its value into any class that reads it at compile time. Changing a value here
 * therefore does not reach callers that were already compiled until they are rebuilt as well.
 */
public final class R$string {
    /**
     * Multiple-choice entries come in runs of five: the bare question name, then answers 1 to 4,
     * with consecutive values. For example, question 20 is 0x7f130d63 and its answer 4 is
     * 0x7f130d67. A caller that steps from a question value to its answers by adding 1 to 4 relies
     * on this adjacency, which holds only while no other name sorts between the question and its
     * answers.
     */
    public static final int self_care_mc_question_20=0x7f130d63;
    public static final int self_care_mc_question_20_answer_1=0x7f130d64;
    public static final int self_care_mc_question_20_answer_2=0x7f130d65;
    public static final int self_care_mc_question_20_answer_3=0x7f130d66;
    public static final int self_care_mc_question_20_answer_4=0x7f130d67;
    public static final int self_care_mc_question_21=0x7f130d68;
    public static final int self_care_mc_question_21_answer_1=0x7f130d69;
    public static final int self_care_mc_question_21_answer_2=0x7f130d6a;
    public static final int self_care_mc_question_21_answer_3=0x7f130d6b;
    public static final int self_care_mc_question_21_answer_4=0x7f130d6c;
    public static final int self_care_mc_question_22=0x7f130d6d;
    public static final int self_care_mc_question_22_answer_1=0x7f130d6e;
    public static final int self_care_mc_question_22_answer_2=0x7f130d6f;
    public static final int self_care_mc_question_22_answer_3=0x7f130d70;
    public static final int self_care_mc_question_22_answer_4=0x7f130d71;
    public static final int self_care_mc_question_23=0x7f130d72;
    public static final int self_care_mc_question_23_answer_1=0x7f130d73;
    public static final int self_care_mc_question_23_answer_2=0x7f130d74;
    public static final int self_care_mc_question_23_answer_3=0x7f130d75;
    public static final int self_care_mc_question_23_answer_4=0x7f130d76;
    public static final int self_care_mc_question_24=0x7f130d77;
    public static final int self_care_mc_question_24_answer_1=0x7f130d78;
    public static final int self_care_mc_question_24_answer_2=0x7f130d79;
    public static final int self_care_mc_question_24_answer_3=0x7f130d7a;
    public static final int self_care_mc_question_24_answer_4=0x7f130d7b;
    public static final int self_care_mc_question_25=0x7f130d7c;
    public static final int self_care_mc_question_25_answer_1=0x7f130d7d;
    public static final int self_care_mc_question_25_answer_2=0x7f130d7e;
    public static final int self_care_mc_question_25_answer_3=0x7f130d7f;
    public static final int self_care_mc_question_25_answer_4=0x7f130d80;
    public static final int self_care_mc_question_26=0x7f130d81;
    public static final int self_care_mc_question_26_answer_1=0x7f130d82;
    public static final int self_care_mc_question_26_answer_2=0x7f130d83;
    public static final int self_care_mc_question_26_answer_3=0x7f130d84;
    public static final int self_care_mc_question_26_answer_4=0x7f130d85;
    public static final int self_care_mc_question_27=0x7f130d86;
    public static final int self_care_mc_question_27_answer_1=0x7f130d87;
    public static final int self_care_mc_question_27_answer_2=0x7f130d88;
    public static final int self_care_mc_question_27_answer_3=0x7f130d89;
    public static final int self_care_mc_question_27_answer_4=0x7f130d8a;
    public static final int self_care_mc_question_28=0x7f130d8b;
    public static final int self_care_mc_question_28_answer_1=0x7f130d8c;
    public static final int self_care_mc_question_28_answer_2=0x7f130d8d;
    public static final int self_care_mc_question_28_answer_3=0x7f130d8e;
    public static final int self_care_mc_question_28_answer_4=0x7f130d8f;
    public static final int self_care_mc_question_29=0x7f130d90;
    public static final int self_care_mc_question_29_answer_1=0x7f130d91;
    public static final int self_care_mc_question_29_answer_2=0x7f130d92;
    public static final int self_care_mc_question_29_answer_3=0x7f130d93;
    public static final int self_care_mc_question_29_answer_4=0x7f130d94;
    /**
     * Question 2's answers come after question 29's block rather than next to question 20. After
     * the shared prefix self_care_mc_question_2, the next character is '9' for question 29 and '_'
     * for question 2_answer_1, and '_' (0x5F) sorts after '9' (0x39). So these four answers take
     * 0x7f130d95 to 0x7f130d98, right after question 29's answer 4 at 0x7f130d94.
     */
    public static final int self_care_mc_question_2_answer_1=0x7f130d95;
    public static final int self_care_mc_question_2_answer_2=0x7f130d96;
    public static final int self_care_mc_question_2_answer_3=0x7f130d97;
    public static final int self_care_mc_question_2_answer_4=0x7f130d98;
    /**
     * Question 3 sorts before question 30 because its name is a prefix of the longer name, and a
     * prefix comes first. Its own answers only appear after question 36's block, at 0x7f130dbd
     * onward, because '_' sorts after every digit.
     */
    public static final int self_care_mc_question_3=0x7f130d99;
    /**
     * Questions 30 to 36 each sit directly before their four answers. In this range, answer n of a
     * question is the question's value plus n; for example, question 31 is 0x7f130d9f and its
     * answer 4 is 0x7f130da3.
     */
    public static final int self_care_mc_question_30=0x7f130d9a;
    public static final int self_care_mc_question_30_answer_1=0x7f130d9b;
    public static final int self_care_mc_question_30_answer_2=0x7f130d9c;
    public static final int self_care_mc_question_30_answer_3=0x7f130d9d;
    public static final int self_care_mc_question_30_answer_4=0x7f130d9e;
    public static final int self_care_mc_question_31=0x7f130d9f;
    public static final int self_care_mc_question_31_answer_1=0x7f130da0;
    public static final int self_care_mc_question_31_answer_2=0x7f130da1;
    public static final int self_care_mc_question_31_answer_3=0x7f130da2;
    public static final int self_care_mc_question_31_answer_4=0x7f130da3;
    public static final int self_care_mc_question_32=0x7f130da4;
    public static final int self_care_mc_question_32_answer_1=0x7f130da5;
    public static final int self_care_mc_question_32_answer_2=0x7f130da6;
    public static final int self_care_mc_question_32_answer_3=0x7f130da7;
    public static final int self_care_mc_question_32_answer_4=0x7f130da8;
    public static final int self_care_mc_question_33=0x7f130da9;
    public static final int self_care_mc_question_33_answer_1=0x7f130daa;
    public static final int self_care_mc_question_33_answer_2=0x7f130dab;
    public static final int self_care_mc_question_33_answer_3=0x7f130dac;
    public static final int self_care_mc_question_33_answer_4=0x7f130dad;
    public static final int self_care_mc_question_34=0x7f130dae;
    public static final int self_care_mc_question_34_answer_1=0x7f130daf;
    public static final int self_care_mc_question_34_answer_2=0x7f130db0;
    public static final int self_care_mc_question_34_answer_3=0x7f130db1;
    public static final int self_care_mc_question_34_answer_4=0x7f130db2;
    public static final int self_care_mc_question_35=0x7f130db3;
    public static final int self_care_mc_question_35_answer_1=0x7f130db4;
    public static final int self_care_mc_question_35_answer_2=0x7f130db5;
    public static final int self_care_mc_question_35_answer_3=0x7f130db6;
    public static final int self_care_mc_question_35_answer_4=0x7f130db7;
    public static final int self_care_mc_question_36=0x7f130db8;
    public static final int self_care_mc_question_36_answer_1=0x7f130db9;
    public static final int self_care_mc_question_36_answer_2=0x7f130dba;
    public static final int self_care_mc_question_36_answer_3=0x7f130dbb;
    public static final int self_care_mc_question_36_answer_4=0x7f130dbc;
    /**
     * Answers 1 to 4 for question 3 sit here, after the whole 30 to 36 range. The reason is the
     * same as for question 2's answers following question 29: '_' compares greater than any digit.
     */
    public static final int self_care_mc_question_3_answer_1=0x7f130dbd;
    public static final int self_care_mc_question_3_answer_2=0x7f130dbe;
    public static final int self_care_mc_question_3_answer_3=0x7f130dbf;
    public static final int self_care_mc_question_3_answer_4=0x7f130dc0;
    /**
     * Question 4 is followed directly by question 44 because the digit '4' sorts before '_'. As a
     * result, question 4's answers start only at 0x7f130dc7, six values after the question itself
     * at 0x7f130dc1.
     */
    public static final int self_care_mc_question_4=0x7f130dc1;
    /**
     * Question 44 and its four answers form one five-value block, 0x7f130dc2 to 0x7f130dc6, placed
     * between question 4 and question 4's answers.
     */
    public static final int self_care_mc_question_44=0x7f130dc2;
    public static final int self_care_mc_question_44_answer_1=0x7f130dc3;
    public static final int self_care_mc_question_44_answer_2=0x7f130dc4;
    public static final int self_care_mc_question_44_answer_3=0x7f130dc5;
    public static final int self_care_mc_question_44_answer_4=0x7f130dc6;
    public static final int self_care_mc_question_4_answer_1=0x7f130dc7;
    public static final int self_care_mc_question_4_answer_2=0x7f130dc8;
    public static final int self_care_mc_question_4_answer_3=0x7f130dc9;
    public static final int self_care_mc_question_4_answer_4=0x7f130dca;
    /**
     * For questions 5 to 9, no longer question number in this list begins with the same digit.
     * Each of these questions therefore sits directly before its four answers; for example,
     * question 5 is 0x7f130dcb and its answers are 0x7f130dcc to 0x7f130dcf.
     */
    public static final int self_care_mc_question_5=0x7f130dcb;
    public static final int self_care_mc_question_5_answer_1=0x7f130dcc;
    public static final int self_care_mc_question_5_answer_2=0x7f130dcd;
    public static final int self_care_mc_question_5_answer_3=0x7f130dce;
    public static final int self_care_mc_question_5_answer_4=0x7f130dcf;
    public static final int self_care_mc_question_6=0x7f130dd0;
    public static final int self_care_mc_question_6_answer_1=0x7f130dd1;
    public static final int self_care_mc_question_6_answer_2=0x7f130dd2;
    public static final int self_care_mc_question_6_answer_3=0x7f130dd3;
    public static final int self_care_mc_question_6_answer_4=0x7f130dd4;
    public static final int self_care_mc_question_7=0x7f130dd5;
    public static final int self_care_mc_question_7_answer_1=0x7f130dd6;
    public static final int self_care_mc_question_7_answer_2=0x7f130dd7;
    public static final int self_care_mc_question_7_answer_3=0x7f130dd8;
    public static final int self_care_mc_question_7_answer_4=0x7f130dd9;
    public static final int self_care_mc_question_8=0x7f130dda;
    public static final int self_care_mc_question_8_answer_1=0x7f130ddb;
    public static final int self_care_mc_question_8_answer_2=0x7f130ddc;
    public static final int self_care_mc_question_8_answer_3=0x7f130ddd;
    public static final int self_care_mc_question_8_answer_4=0x7f130dde;
    public static final int self_care_mc_question_9=0x7f130ddf;
    public static final int self_care_mc_question_9_answer_1=0x7f130de0;
    public static final int self_care_mc_question_9_answer_2=0x7f130de1;
    public static final int self_care_mc_question_9_answer_3=0x7f130de2;
    public static final int self_care_mc_question_9_answer_4=0x7f130de3;
    /**
     * True/false entries are single names with no answer constants. They follow the same string
     * order: question 1, then 10 to 19, then 2, then 20 to 25, then 3 to 9. A caller cannot treat
     * value plus one as the next question number: question 1 is 0x7f130de4 but question 2 is
     * 0x7f130def, eleven values later.
     */
    public static final int self_care_true_false_question_1=0x7f130de4;
    public static final int self_care_true_false_question_10=0x7f130de5;
    public static final int self_care_true_false_question_11=0x7f130de6;
    public static final int self_care_true_false_question_12=0x7f130de7;
    public static final int self_care_true_false_question_13=0x7f130de8;
    public static final int self_care_true_false_question_14=0x7f130de9;
    public static final int self_care_true_false_question_15=0x7f130dea;
    public static final int self_care_true_false_question_16=0x7f130deb;
    public static final int self_care_true_false_question_17=0x7f130dec;
    public static final int self_care_true_false_question_18=0x7f130ded;
    public static final int self_care_true_false_question_19=0x7f130dee;
    /**
     * Question 2 sits between question 19 and question 20. Questions 20 to 25 follow at 0x7f130df0
     * to 0x7f130df5, and questions 3 to 9 only start at 0x7f130df6.
     */
    public static final int self_care_true_false_question_2=0x7f130def;
    public static final int self_care_true_false_question_20=0x7f130df0;
    public static final int self_care_true_false_question_21=0x7f130df1;
    public static final int self_care_true_false_question_22=0x7f130df2;
    public static final int self_care_true_false_question_23=0x7f130df3;
    public static final int self_care_true_false_question_24=0x7f130df4;
    public static final int self_care_true_false_question_25=0x7f130df5;
    public static final int self_care_true_false_question_3=0x7f130df6;
    public static final int self_care_true_false_question_4=0x7f130df7;
    public static final int self_care_true_false_question_5=0x7f130df8;
    public static final int self_care_true_false_question_6=0x7f130df9;
    public static final int self_care_true_false_question_7=0x7f130dfa;
    public static final int self_care_true_false_question_8=0x7f130dfb;
    public static final int self_care_true_false_question_9=0x7f130dfc;
    /**
     * From here the list moves on to names outside the question sets, still in string order and
     * still one apart. Keeping the sequence gap-free means any name added in the middle pushes
     * each later value up by one. That matters to code that has kept the raw numbers, though not
     * to code that refers to the fields by name.
     */
    public static final int server_client_id=0x7f130dfd;
    public static final int set_currency=0x7f130dfe;
    public static final int set_date=0x7f130dff;
    public static final int set_location=0x7f130e00;
    public static final int set_reminder=0x7f130e01;
    public static final int set_task_timer=0x7f130e02;
    public static final int set_timer_for_this_task=0x7f130e03;
    public static final int share=0x7f130e04;
    public static final int share_image=0x7f130e05;
    public static final int share_note=0x7f130e06;
    public static final int share_pdf=0x7f130e07;
    public static final int shortcuts=0x7f130e08;
    public static final int side_sheet_accessibility_pane_title=0x7f130e09;
    public static final int side_sheet_behavior=0x7f130e0a;
    public static final int sign_in_with_google_msg=0x7f130e0b;
    public static final int signin_description_msg=0x7f130e0c;
    public static final int signup_description_msg=0x7f130e0d;
    public static final int silver=0x7f130e0e;
    public static final int silver_members=0x7f130e0f;
    public static final int skip_question=0x7f130e10;
    public static final int sorry_we_couldn_t_send_the_password_reset_to_this_email=0x7f130e11;
    public static final int sorry_we_couldn_t_verify_the_code=0x7f130e12;
    public static final int sort_by=0x7f130e13;
    public static final int south_african_rand=0x7f130e14;
    public static final int stanbic_bank=0x7f130e15;
    public static final int standard_chartered=0x7f130e16;
    public static final int start_by_adding_a_habit_or_a_task=0x7f130e17;
    public static final int start_timer=0x7f130e18;
    public static final int start_writing=0x7f130e19;
    public static final int start_writing_a_new_entry=0x7f130e1a;
    public static final int status_bar_notification_info_overflow=0x7f130e1b;
    public static final int stay_tuned_for_more_challenges=0x7f130e1c;
    public static final int streak=0x7f130e1d;
    public static final int streamline_loan_repayments=0x7f130e1e;
    public static final int subscribe=0x7f130e1f;
    public static final int subscription_terms=0x7f130e20;
    public static final int subscription_terms_after_the_7_day_free_trial=0x7f130e21;
    public static final int summary=0x7f130e22;
    /**
     * Names that share a prefix are ordered by length when one is a prefix of the other. So
     * summary at 0x7f130e22 comes before summary_collapsed_preference_list at 0x7f130e23.
     */
    public static final int summary_collapsed_preference_list=0x7f130e23;
    public static final int supported_app_string=0x7f130e24;
    public static final int supported_apps=0x7f130e25;
    public static final int supported_banks=0x7f130e26;
    public static final int sync_completed=0x7f130e27;
    public static final int sync_payments_title=0x7f130e28;
    public static final int sync_with_mpesa=0x7f130e29;
    public static final int syncing_payments=0x7f130e2a;
    public static final int tap_on_the_csv_file_to_initiate_import=0x7f130e2b;
    public static final int tap_to_turn_on_auto_sync=0x7f130e2c;
    public static final int task=0x7f130e2d;
    public static final int task_catch_up_time=0x7f130e2e;
    public static final int task_delete_confirm_message=0x7f130e2f;
    public static final int task_lists=0x7f130e30;
    public static final int task_suggest_buy=0x7f130e31;
    public static final int task_suggest_call=0x7f130e32;
    public static final int task_suggest_clean=0x7f130e33;
    public static final int task_suggest_do=0x7f130e34;
    public static final int task_suggest_email=0x7f130e35;
    public static final int task_suggest_finish=0x7f130e36;
    public static final int task_suggest_get=0x7f130e37;
    public static final int task_suggest_make=0x7f130e38;
    public static final int task_suggest_meet=0x7f130e39;
    public static final int task_suggest_pay=0x7f130e3a;
    public static final int task_suggest_pick=0x7f130e3b;
    public static final int task_suggest_read=0x7f130e3c;
    public static final int task_suggest_send=0x7f130e3d;
    public static final int task_suggest_study=0x7f130e3e;
    public static final int task_suggest_take=0x7f130e3f;
    public static final int task_suggest_visit=0x7f130e40;
    public static final int task_suggest_work=0x7f130e41;
    public static final int task_urgency=0x7f130e42;
    /**
     * tasks comes after the whole task_ group because at the character after "task", 's' sorts
     * above '_'. Likewise, tasks_calendar and tasks_summary follow the bare tasks entry.
     */
    public static final int tasks=0x7f130e43;
    public static final int tasks_calendar=0x7f130e44;
    public static final int tasks_summary=0x7f130e45;
    public static final int that_s_a_remarkable_achievement=0x7f130e46;
    public static final int the_first_step_is_often_the_most_challenging=0x7f130e47;
    public static final int the_services_you_need_one_tap_away=0x7f130e48;
    public static final int then=0x7f130e49;
    public static final int there_are_unfinished_tasks_waiting_for_you=0x7f130e4a;
    public static final int time_for_hobbies=0x7f130e4b;
    public static final int time_of_day=0x7f130e4c;
    public static final int timer=0x7f130e4d;
    public static final int title_a_z=0x7f130e4e;
    public static final int title_orange_money=0x7f130e4f;
    public static final int to=0x7f130e50;
    public static final int to_enhance_the_security_of_your_data=0x7f130e51;
    /**
     * Reflection prompts 1 to 20 follow the string order 1, 10 to 19, 2, 20, then 3 to 9. So
     * prompt 2 is 0x7f130e5d, eleven values after prompt 1 at 0x7f130e52, and prompt 9 ends the
     * run at 0x7f130e65.
     */
    public static final int today_reflection_prompt_1=0x7f130e52;
    public static final int today_reflection_prompt_10=0x7f130e53;
    public static final int today_reflection_prompt_11=0x7f130e54;
    public static final int today_reflection_prompt_12=0x7f130e55;
    public static final int today_reflection_prompt_13=0x7f130e56;
    public static final int today_reflection_prompt_14=0x7f130e57;
    public static final int today_reflection_prompt_15=0x7f130e58;
    public static final int today_reflection_prompt_16=0x7f130e59;
    public static final int today_reflection_prompt_17=0x7f130e5a;
    public static final int today_reflection_prompt_18=0x7f130e5b;
    public static final int today_reflection_prompt_19=0x7f130e5c;
    public static final int today_reflection_prompt_2=0x7f130e5d;
    public static final int today_reflection_prompt_20=0x7f130e5e;
    public static final int today_reflection_prompt_3=0x7f130e5f;
    public static final int today_reflection_prompt_4=0x7f130e60;
    public static final int today_reflection_prompt_5=0x7f130e61;
    public static final int today_reflection_prompt_6=0x7f130e62;
    public static final int today_reflection_prompt_7=0x7f130e63;
    public static final int today_reflection_prompt_8=0x7f130e64;
    public static final int today_reflection_prompt_9=0x7f130e65;
    /**
     * today_s_ names come after all the today_reflection_prompt_ entries because at the character
     * after "today_", 's' sorts after 'r'.
     */
    public static final int today_s_expenses=0x7f130e66;
    public static final int today_s_reflection=0x7f130e67;
    public static final int today_s_schedule=0x7f130e68;
    public static final int top_up=0x7f130e69;
    public static final int top_up_msg=0x7f130e6a;
    public static final int top_up_wallet_balance=0x7f130e6b;
    public static final int total=0x7f130e6c;
    public static final int total_expenses=0x7f130e6d;
    public static final int total_incomes=0x7f130e6e;
    public static final int total_lent_out=0x7f130e6f;
    public static final int total_outstanding_loan=0x7f130e70;
    public static final int track_contributions=0x7f130e71;
    public static final int two_days_strong=0x7f130e72;
    public static final int two_minute_rule_mastery=0x7f130e73;
    public static final int two_weeks_of_consistent_effort=0x7f130e74;
    public static final int two_weeks_twice_as_awesome=0x7f130e75;
    public static final int undo_carry_forward=0x7f130e76;
    public static final int united_arab_emirates_dirham=0x7f130e77;
    public static final int untitled=0x7f130e78;
    public static final int upcoming_habits=0x7f130e79;
    public static final int upcoming_tasks=0x7f130e7a;
    public static final int update_budget_msg=0x7f130e7b;
    public static final int update_email=0x7f130e7c;
    public static final int update_yesterday_s_habits=0x7f130e7d;
    public static final int upgrade_to_use_notes=0x7f130e7e;
    public static final int upgrade_to_use_trivia=0x7f130e7f;
    public static final int urgency=0x7f130e80;
    public static final int urgent=0x7f130e81;
    public static final int use_biometric_label=0x7f130e82;
    public static final int use_biometric_or_screen_lock_label=0x7f130e83;
    public static final int use_face_label=0x7f130e84;
    public static final int use_face_or_screen_lock_label=0x7f130e85;
    public static final int use_fingerprint_label=0x7f130e86;
    public static final int use_fingerprint_or_screen_lock_label=0x7f130e87;
    public static final int use_our_templates_to_get_your_csv_ready_for_import_when_the_file_is_ready_click_on_the_file_click_on_the_share_icon_select_life_planner=0x7f130e88;
    public static final int use_screen_lock_label=0x7f130e89;
    /**
     * The off entry precedes the on entry because, after the shared prefix "v7_preference_o", 'f'
     * sorts before 'n'.
     */
    public static final int v7_preference_off=0x7f130e8a;
    public static final int v7_preference_on=0x7f130e8b;
    public static final int vanuatu_vatu=0x7f130e8c;
    public static final int view=0x7f130e8d;
    public static final int vodacom_brand=0x7f130e8e;
    public static final int voice_note=0x7f130e8f;
    public static final int want_to_set_a_date=0x7f130e90;
    public static final int want_to_set_time=0x7f130e91;
    public static final int we_couldn_t_find_any_previous_purchases_associated_with_your_account=0x7f130e92;
    public static final int we_encourage_you_to_set_a_strong_password=0x7f130e93;
    public static final int we_noticed_you_haven_t_checked_in_on_your=0x7f130e94;
    public static final int we_re_sorry_but_we_were_unable_to_reset_your_password=0x7f130e95;
    public static final int weekly=0x7f130e96;
    public static final int welcome_to_the_life_planner_app_take_control_of_your_sacco=0x7f130e97;
    public static final int wellness=0x7f130e98;
    public static final int west_african_cfa_franc=0x7f130e99;
    public static final int what_would_you_like_to_do=0x7f130e9a;
    public static final int what_would_you_like_to_find_search_within_tasks_journals_finances_and_habits=0x7f130e9b;
    public static final int what_would_you_like_to_play_today=0x7f130e9c;
    public static final int when_would_you_like_the_full_amount_to_be_repaid_by=0x7f130e9d;
    public static final int will_be_on=0x7f130e9e;
    /**
     * The bare work_school name is a prefix of all twenty work/school prompts, so it sorts first
     * at 0x7f130e9f.
     */
    public static final int work_school=0x7f130e9f;
    /**
     * Work/school prompts use the same 1, 10 to 19, 2, 20, 3 to 9 order as the daily prompts. They
     * run from 0x7f130ea0 for prompt 1 to 0x7f130eb3 for prompt 9.
     */
    public static final int work_school_reflection_prompt_1=0x7f130ea0;
    public static final int work_school_reflection_prompt_10=0x7f130ea1;
    public static final int work_school_reflection_prompt_11=0x7f130ea2;
    public static final int work_school_reflection_prompt_12=0x7f130ea3;
    public static final int work_school_reflection_prompt_13=0x7f130ea4;
    public static final int work_school_reflection_prompt_14=0x7f130ea5;
    public static final int work_school_reflection_prompt_15=0x7f130ea6;
    public static final int work_school_reflection_prompt_16=0x7f130ea7;
    public static final int work_school_reflection_prompt_17=0x7f130ea8;
    public static final int work_school_reflection_prompt_18=0x7f130ea9;
    public static final int work_school_reflection_prompt_19=0x7f130eaa;
    public static final int work_school_reflection_prompt_2=0x7f130eab;
    public static final int work_school_reflection_prompt_20=0x7f130eac;
    public static final int work_school_reflection_prompt_3=0x7f130ead;
    public static final int work_school_reflection_prompt_4=0x7f130eae;
    public static final int work_school_reflection_prompt_5=0x7f130eaf;
    public static final int work_school_reflection_prompt_6=0x7f130eb0;
    public static final int work_school_reflection_prompt_7=0x7f130eb1;
    public static final int work_school_reflection_prompt_8=0x7f130eb2;
    public static final int work_school_reflection_prompt_9=0x7f130eb3;
    public static final int workout_amp_exercise=0x7f130eb4;
    public static final int would_you_like_to_apply_interest=0x7f130eb5;
    public static final int yes_get_sample=0x7f130eb6;
    public static final int yes_leave=0x7f130eb7;
    public static final int you_are_about_to_record_excess_lend=0x7f130eb8;
    public static final int you_are_about_to_record_excess_loan=0x7f130eb9;
    public static final int you_are_all_set=0x7f130eba;
    public static final int you_are_missing_out_msg=0x7f130ebb;
    public static final int you_are_unranked=0x7f130ebc;
    public static final int you_are_viewing_yesterday_s_habits=0x7f130ebd;
    public static final int you_can_enable_biometric_authentication_in_settings=0x7f130ebe;
    public static final int you_dont_have_any_task_lists=0x7f130ebf;
    public static final int you_have_balances_from_previous_months=0x7f130ec0;
    /**
     * The shorter name comes first because it is a prefix of the _please_review variant, so the
     * two take consecutive values 0x7f130ec1 and 0x7f130ec2.
     */
    public static final int you_have_new_m_pesa_transactions_waiting_to_be_synced=0x7f130ec1;
    public static final int you_have_new_m_pesa_transactions_waiting_to_be_synced_please_review=0x7f130ec2;
    public static final int you_have_unfinished_business=0x7f130ec3;
    public static final int you_re_all_set_your_balances_have_been_reconciled=0x7f130ec4;
    public static final int you_re_doing_an_incredible_job_this_level=0x7f130ec5;
    public static final int you_re_on_track=0x7f130ec6;
    public static final int you_ve_finished_your_daily_brain_workout=0x7f130ec7;
    public static final int you_ve_hit_a_streak_of_more_than_7_days=0x7f130ec8;
    public static final int your_day_awaits_but_it_seems_msg=0x7f130ec9;
    public static final int your_day_s_potential_is_untapped_msg=0x7f130eca;
    public static final int your_dedication_inspires=0x7f130ecb;
    public static final int your_dedication_is_inspiring_keep=0x7f130ecc;
    public static final int your_m_pesa_records=0x7f130ecd;
    public static final int your_next_repayment_of=0x7f130ece;
    public static final int your_password_has_been_successfully=0x7f130ecf;
    public static final int your_payment_of=0x7f130ed0;
    public static final int your_progress_this_week=0x7f130ed1;
    public static final int your_records_have_been_saved=0x7f130ed2;
    public static final int your_repayment_of=0x7f130ed3;
    public static final int your_todo_list_for_today_is_missing_time_msg=0x7f130ed4;
    public static final int zambian_kwacha=0x7f130ed5;
    /**
     * This is the last constant. With the first at 0x7f130d63, the span is 0x173, which gives 372
     * constants in total, one per field line.
     */
    public static final int zimbabwean_dollar=0x7f130ed6;

    /**
     * Since the constructor is private and takes no arguments, the static fields are the only way
     * to reach these values.
     */
    private R$string() {}
}
